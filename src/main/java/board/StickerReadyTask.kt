/*
 * Each step can end the task early. A null material does nothing at all, and a missing current
 * sticker or position leaves only the redraw. The path is stored on the renderer before the render
 * manager and the activity apply it.
 */
package board

import com.qb.effect.resource.Material
import com.qb.effect.ui.BeautyAndStickerActivity

/**
 * A material finished downloading: its row is redrawn and, while it is still the chosen sticker,
 * it is applied.
 */
class StickerReadyTask(
    private val activity: BeautyAndStickerActivity,
    private val material: Material?,
    private val path: String?
) : Runnable {
    override fun run() {
        val material = material ?: return
        BeautyAndStickerActivity.refreshStickerItem(activity, material)
        val sticker = activity.currentSticker ?: return
        if (sticker.material != material) return
        val position = activity.stickerPositions[material] ?: return
        activity.renderer.stickerPath = path
        activity.renderer.renderManager.setSticker(path)
        activity.applySticker(sticker, position.tabIndex, position.itemIndex)
    }
}
