/*
 * View contract that receives one possibly null data entity to display.
 */
package app.mvp

import app.entity.DataEntity
import com.qb.camera.module.base.BaseView

interface DataView: BaseView {

    fun showData(data: DataEntity?)

}
