package presenters

import com.qb.camera.module.base.BasePresenter
import views.InfoView

/**
 * Hands the text it gets to its [InfoView], while one is attached.
 */
class InfoPresenter : BasePresenter() {

    fun getView(): InfoView? = baseView as InfoView?
}
