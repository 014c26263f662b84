/*
 * View contract through which a feature screen gets filter items, details, lists, messages and the
 * empty, error, loading and progress states.
 */
package app.mvp

import app.entity.DetailEntity
import app.filter.FilterItem
import app.filter.FilterList
import com.qb.camera.module.base.BaseView

interface FeatureView: BaseView {

    fun onFinish()

    fun showMessage(msg: String?)

    fun showItem(data: FilterItem?)

    fun showDetail(data: DetailEntity?)

    fun showToast(msg: String?)

    fun showFilterList(filter: FilterList?)

    fun showEmpty()

    fun showError()

    fun hideLoading()

    fun dismissProgress()

}
