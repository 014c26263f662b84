/*
 * Shows a short toast with the application context; the calling thread needs a Looper, normally
 * the main thread.
 */
package tip

import android.widget.Toast
import com.qb.camera.App

/**
 * Short toasts.
 */
object Toaster {

    @JvmStatic
    fun show(msg: String) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
