/*
 * Pushes one EffectItem's intensity to the renderer: every key of the item's node gets the same
 * value under the node's path. A node with no keys changes nothing.
 */
package tasks

import com.qb.effect.ui.BeautyAndStickerActivity
import model.EffectItem

/**
 * On the GL thread: sets each key of [item]'s composer node to the item's intensity.
 */
class ItemUpdateTask(private val item: EffectItem, private val activity: BeautyAndStickerActivity, kind: Int) : Runnable {
    override fun run() {
        for (key in item.node.keys) {
            activity.renderer.updateComposerNode(item.node.path, key, item.intensity)
        }
    }
}
