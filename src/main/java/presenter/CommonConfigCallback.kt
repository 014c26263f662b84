package presenter

import android.app.Activity
import app.update.UpdateDialog
import bean.UserState
import observer.ResponseObserver

/**
 * Hands the common config, or the failure to get it, to the presenter's view, which offers the
 * version the config names.
 */
class CommonConfigCallback(private val presenter: SavePictResultPresenter) : ResponseObserver.Callback<UserState> {

    override fun onSuccess(data: UserState) {
        presenter.view?.showData(data)
        presenter.view?.hideLoading()
        (presenter.view as? Activity)?.let { UpdateDialog.offer(it, data.versionInfo) }
    }

    override fun onFailure(e: Throwable) {
        presenter.view?.showError()
        presenter.view?.hideLoading()
    }
}
