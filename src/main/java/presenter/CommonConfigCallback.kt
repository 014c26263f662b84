package presenter

import bean.UserState
import observer.ResponseObserver

/**
 * Hands the common config, or the failure to get it, to the presenter's view.
 */
class CommonConfigCallback(private val presenter: SavePictResultPresenter) : ResponseObserver.Callback<UserState> {

    override fun onSuccess(data: UserState) {
        presenter.view?.showData(data)
        presenter.view?.hideLoading()
    }

    override fun onFailure(e: Throwable) {
        presenter.view?.showError()
        presenter.view?.hideLoading()
    }
}
