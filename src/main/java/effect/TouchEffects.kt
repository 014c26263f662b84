/*
 * Sets a touch listener that lowers alpha to 0.7 on press and restores it to 1 on release or
 * cancel; it replaces any touch listener the view already had.
 */
package effect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Dims a view while it is pressed.
 */
object TouchEffects {

    private const val PRESSED_ALPHA = 0.7f

    @SuppressLint("ClickableViewAccessibility")
    fun applyPressEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the view's clicks still work.
            false
        }
    }
}
