/*
 * Wraps the text in an ObjectHolder and posts a DeferredTaskRunnable, built from this presenter,
 * that holder and the constant 2, to the main looper. deliver returns before anything runs.
 */
package presenters

import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.DeferredTaskRunnable
import com.qb.camera.module.base.BasePresenter
import refs.ObjectHolder
import views.InfoView

/**
 * Hands the text it gets to its [InfoView], while one is attached.
 */
class InfoPresenter : BasePresenter() {

    fun getView(): InfoView? = baseView as InfoView?

    /** Hands [info] to the view on the main thread. */
    fun deliver(info: String) {
        Handler(Looper.getMainLooper()).post(DeferredTaskRunnable(this, ObjectHolder<String>().also { it.element = info }, 2))
    }
}
