package contract

import com.qb.camera.module.base.BaseView

/**
 * A compose screen as its presenter drives it.
 */
interface PictureRequestView : BaseView {

    /** The result picture came back, saved at [path]. */
    fun onResult(path: String)

    /** The request failed with the API's [code] (or a code of the app's own for a failed connection). */
    fun onFailure(code: String)
}
