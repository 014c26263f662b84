/*
 * Exposes the attached base view as a SavePictResultView, through which CommonConfigCallback shows
 * config results; it is null while none is attached.
 */
package presenter

import com.qb.camera.module.base.BasePresenter
import contract.SavePictResultView

/**
 * The save-result screen's presenter.
 */
class SavePictResultPresenter : BasePresenter() {

    val view: SavePictResultView?
        get() = baseView as SavePictResultView?
}
