/*
 * Drives a clip drawable across an animation: the level is reset to 0 when the animation starts
 * and set to ClipUpdateListener's maximum when it ends, so the image ends fully shown.
 */
package app.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.drawable.ClipDrawable

/**
 * Starts the sweep over [activity]'s example image with none of [clip] shown, and shows all of it
 * once the sweep ends.
 */
class ClipAnimatorListener(activity: Activity, private val clip: ClipDrawable) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        clip.level = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        clip.level = ClipUpdateListener.MAX_LEVEL
    }
}
