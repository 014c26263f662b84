/*
 * Keeps one intensity value from construction and passes it to the renderer's render manager when
 * run.
 */
package board

import com.qb.effect.ui.BeautyAndStickerActivity

/**
 * On the GL thread: sets the filter's intensity.
 */
class IntensityTask(private val activity: BeautyAndStickerActivity, private val intensity: Float) : Runnable {
    override fun run() {
        activity.renderer.renderManager.setFilterIntensity(intensity)
    }
}
