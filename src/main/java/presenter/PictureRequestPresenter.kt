/*
 * Reads a chosen picture's bytes on an io thread and posts them to the compose endpoint for this
 * presenter's code. It then decodes the answer's Base64 image into a JPEG in the cache directory
 * and hands that file's path to the view through onSuccess. Any error in the chain arrives in
 * onFailure, which gives the view either the code a Failure carries or "NetworkError".
 */
package presenter

import android.net.Uri
import android.util.Base64
import com.qb.camera.App
import com.qb.camera.module.base.BasePresenter
import contract.PictureRequestView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import network.RetrofitClient
import observer.ResponseObserver
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * A compose screen's presenter: sends a picture to the API's compose work named by [code] and hands the
 * result picture, saved in the cache, or the failure's code to the screen.
 */
class PictureRequestPresenter(private val code: String) : BasePresenter(), ResponseObserver.Callback<String> {

    /** The API answered with a code other than Success. */
    private class Failure(val code: String) : Exception(code)

    /**
     * Null while no base view is attached; a base view of another type throws ClassCastException
     * here.
     */
    val view: PictureRequestView?
        get() = baseView as PictureRequestView?

    /** Sends the picture at [path] (a content or file uri, as the picture chooser hands it on). */
    fun send(path: String) {
        val context = App.getContext()
        /**
         * openInputStream returns null for a uri it cannot open; the !! then throws inside the
         * callable, so the chain ends in onFailure instead of crashing.
         */
        Observable.fromCallable { context.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() } }
            .subscribeOn(Schedulers.io())
            .flatMap { RetrofitClient.instance.getApiService().compose(code, it.toRequestBody()) }
            .map { result ->
                val image = result.image ?: throw Failure(result.code.orEmpty())
                // Reaching this line means the answer had an image; an answer without one ends the
                // chain with a Failure carrying its code, or an empty code when it had none.
                val file = File(context.cacheDir, "$code-${System.currentTimeMillis()}.jpg")
                // Base64.decode throws IllegalArgumentException on malformed input, which also
                // ends in onFailure.
                file.writeBytes(Base64.decode(image, Base64.DEFAULT))
                file.path
            }
            .subscribe(ResponseObserver(this))
    }

    override fun onSuccess(data: String) {
        view?.onResult(data)
    }

    override fun onFailure(e: Throwable) {
        // A request that got no answer: the screens tell it as a network fault.
        view?.onFailure((e as? Failure)?.code ?: "NetworkError")
    }
}
