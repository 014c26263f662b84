/*
 * Loading, data and error callbacks; showData can receive a null user state.
 */
package contract

import bean.UserState
import com.qb.camera.module.base.BaseView

/**
 * The save-result screen as its presenter drives it.
 */
interface SavePictResultView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showData(data: UserState?)

    fun showError()
}
