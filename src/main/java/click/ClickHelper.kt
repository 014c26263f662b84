/*
 * Each onClick call keeps its own last-click time, so every view is throttled on its own.
 */
package click

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a second click within [INTERVAL_MS] of the last one.
 */
object ClickHelper {

    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun onClick(view: View, action: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Zero means no click yet; clicks at 1000, 1300 and 1500 ms run only the first and the
            // third.
            if (last == 0L || now - last >= INTERVAL_MS) {
                last = now
                action()
            }
        }
    }
}
