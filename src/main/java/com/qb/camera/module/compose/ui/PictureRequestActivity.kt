/*
 * Drives one picture request per screen. [onCreateFollow] posts [request], which shows loading,
 * reports [onRunning] true and hands [picturePath] to the presenter built from [code]. The
 * presenter answers through [onResult] or [onFailure]. Both first report [onRunning] false; then
 * the first hides loading and loads the picture, while the second hands the code to the subclass.
 * [request] can be called again to retry.
 */
package com.qb.camera.module.compose.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import contract.PictureRequestView
import presenter.PictureRequestPresenter

/**
 * A compose screen: sends the picture its intent names ([EXTRA_PATH]) to the API's compose work named by
 * [code] with the loading layout shown, and shows the result picture that comes back. A failure goes to
 * [onRequestFailed], the screen's error handler. [code] is also the picture chooser's code for the screen.
 */
abstract class PictureRequestActivity<VB : ViewBinding>(private val code: String) :
    BaseActivity<VB, PictureRequestPresenter>(), PictureRequestView {

    protected abstract val loadingLayout: View
    protected abstract val errorLayout: View
    protected abstract val pictureView: ImageView

    /**
     * Read from the intent on every access; a missing extra throws NullPointerException at the !!.
     */
    protected val picturePath: String
        get() = intent.getStringExtra(EXTRA_PATH)!!

    override fun createPresenter() = PictureRequestPresenter(code)

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Sent once laid out, so a scan line over the picture knows its heights.
        binding.root.post(::request)
    }

    /** Sends the picture (again): the error layout hidden, loading shown. */
    fun request() {
        errorLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        // Reported before the presenter is called, so a subclass starts its own indicator before
        // any answer can arrive.
        onRunning(true)
        mPresenter.send(picturePath)
    }

    /** Back to the picture chooser for this screen, this screen finished. */
    fun reselect() {
        // Finished after starting, so going back from the chooser does not return here.
        startActivity(ChoosePictureActivity.newIntent(this, code))
        finish()
    }

    /** The request started ([running]) or stopped. */
    protected open fun onRunning(running: Boolean) {
    }

    override fun onResult(path: String) {
        onRunning(false)
        // The error layout is left as it was; only [request] hides it.
        loadingLayout.visibility = View.GONE
        showPicture(path)
    }

    override fun onFailure(code: String) {
        onRunning(false)
        onRequestFailed(code)
    }

    /** The screen's error handler: tells the failure's [code] and sets the action that follows. */
    abstract fun onRequestFailed(code: String)

    /** Shows the picture at [path] (a file path or a content uri). */
    fun showPicture(path: String) {
        // Glide loads asynchronously, so the view fills in when loading ends, not on return.
        Glide.with(this).load(path).into(pictureView)
    }

    companion object {
        /** The picture to send: a content or file uri. */
        const val EXTRA_PATH = "picturePath"
    }
}
