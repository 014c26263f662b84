/*
 * Posts every value and every error to the main thread. The Disposable is not kept and completion
 * is ignored, so nothing can be cancelled from here.
 */
package observer

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Observes one API request and hands its answer or its failure to [callback] on the main thread.
 */
class ResponseObserver<T : Any>(private val callback: Callback<T>) : Observer<T> {

    interface Callback<T> {
        fun onSuccess(data: T)

        fun onFailure(e: Throwable)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        // Each onNext is delivered, so a source that emits several values calls onSuccess several
        // times.
        AndroidSchedulers.mainThread().scheduleDirect { callback.onSuccess(t) }
    }

    override fun onError(e: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect { callback.onFailure(e) }
    }

    override fun onComplete() {
    }
}
