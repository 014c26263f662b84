package presenter

import com.qb.camera.module.base.BasePresenter

/**
 * The photo-repair screen's presenter.
 */
class PhotoRepairPresenter : BasePresenter()
