/*
 * Maps each animation frame's value, taken as a share of width, onto the drawable's level, so that
 * share of the image shows.
 */
package app.handlers

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.ClipDrawable

/**
 * Shows as much of [clip] as the animated value covers of [width] on [activity]'s example image.
 */
class ClipUpdateListener(
    private val width: Float,
    private val clip: ClipDrawable,
    activity: Activity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Example: with width 200 and a value of 50, the level is 50 / 200 * 10000 = 2500, so a
        // quarter of the image shows.
        clip.level = (animation.animatedValue as Float / width * MAX_LEVEL).toInt()
    }

    companion object {
        /** A ClipDrawable shows all of its image at level 10000. */
        const val MAX_LEVEL = 10000
    }
}
