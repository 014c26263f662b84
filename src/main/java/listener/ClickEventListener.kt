/*
 * The reported view is nullable, so implementations must check it before use.
 */
package listener

import android.view.View

/**
 * Told of clicks on the effect board's own buttons.
 */
interface ClickEventListener {
    fun onClickEvent(view: View?)
}
