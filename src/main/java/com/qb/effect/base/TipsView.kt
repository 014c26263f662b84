/*
 * Puts the title and tips into the activity's tip text, makes both tip views visible and posts a
 * hide after SHOW_MS.
 */
package com.qb.effect.base

import android.view.View
import android.widget.TextView
import androidx.camera.core.impl.MainThreadRunnable

/**
 * Shows a title and tip over the preview for a while; the GL screen's tip views are hidden after.
 */
class TipsView(private val activity: BaseGLActivity) {

    fun show(title: String?, tips: String?) {
        // Nothing is shown when the activity has no tip text view.
        val text = activity.tipTextView as TextView? ?: return
        // With null or empty tips only the title is shown; otherwise the title and the tips go on
        // two lines.
        text.text = if (tips.isNullOrEmpty()) title else "$title\n$tips"
        activity.tipView?.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        // Removing the pending hide first restarts the timer, so a tip shown 1.5 s after another
        // still stays a full 2 s.
        text.removeCallbacks(hide)
        text.postDelayed(hide, SHOW_MS)
    }

    private val hide = MainThreadRunnable(activity, -1)

    companion object {
        const val SHOW_MS = 2000L
    }
}
