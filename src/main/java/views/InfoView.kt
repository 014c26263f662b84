/*
 * The view side of InfoPresenter: a text to show, and a signal that the request has finished.
 */
package views

import com.qb.camera.module.base.BaseView

/**
 * A screen that shows a text an [presenters.InfoPresenter] requested.
 */
interface InfoView : BaseView {

    fun onRequestFinished()

    fun showInfo(info: String)
}
