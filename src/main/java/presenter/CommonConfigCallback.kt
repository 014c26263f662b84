/*
 * Handles the answer to a common-config request for a SavePictResultPresenter. On success it
 * stores the config as JSON, shows it and stops loading, and offers the config's versionInfo for
 * an update when the view is an Activity. On failure it shows the error and stops loading.
 */
package presenter

import android.app.Activity
import app.update.UpdateDialog
import bean.UserState
import observer.ResponseObserver
import storage.SettingsHolder
import util.JsonUtil

/**
 * Keeps the common config under COMMON_CONFIG_KEY and hands it, or the failure to get it, to the
 * presenter's view, which offers the version the config names.
 */
class CommonConfigCallback(private val presenter: SavePictResultPresenter) : ResponseObserver.Callback<UserState> {

    override fun onSuccess(data: UserState) {
        // Stored before the view is touched, so the config is kept even while no view is attached.
        SettingsHolder.mmkv.encode("COMMON_CONFIG_KEY", JsonUtil.toJson(data))
        // The view is read anew for each call, and each step is skipped while none is attached.
        presenter.view?.showData(data)
        presenter.view?.hideLoading()
        (presenter.view as? Activity)?.let { UpdateDialog.offer(it, data.versionInfo) }
    }

    override fun onFailure(e: Throwable) {
        presenter.view?.showError()
        presenter.view?.hideLoading()
    }
}
