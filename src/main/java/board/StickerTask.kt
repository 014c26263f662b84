/*
 * One Runnable whose constructor picks its mode. The error constructor leads to a toast and a
 * redraw of the material's row. The index constructor leads to parsing both strings and passing
 * the matching StickerFragment item to the activity.
 */
package board

import com.qb.effect.resource.Material
import com.qb.effect.ui.BeautyAndStickerActivity
import com.qb.effect.ui.StickerFragment
import errors.PlatformError
import tip.Toaster

/**
 * Selects the sticker the screen was opened for, or reports a failed material download.
 */
class StickerTask private constructor(
    private val activity: BeautyAndStickerActivity,
    private val categoryIndex: String?,
    private val itemIndex: String?,
    private val error: PlatformError?,
    private val material: Material?
) : Runnable {

    constructor(activity: BeautyAndStickerActivity, categoryIndex: String, itemIndex: String) :
            this(activity, categoryIndex, itemIndex, null, null)

    constructor(error: PlatformError, activity: BeautyAndStickerActivity, material: Material?) :
            this(activity, null, null, error, material)

    override fun run() {
        if (error != null) {
            Toaster.show(error.message)
            material?.let { BeautyAndStickerActivity.refreshStickerItem(activity, it) }
            return
        }
        // The index constructor always sets both strings, so the non-null assertion holds, but a
        // non-numeric string throws NumberFormatException.
        val tab = categoryIndex!!.toInt()
        val index = itemIndex!!.toInt()
        // A tab that is out of range or not a StickerFragment ends quietly; an out-of-range item
        // index still reaches onStickerSelected, as null.
        val fragment = activity.effectFragment?.fragmentList?.getOrNull(tab) as? StickerFragment ?: return
        activity.onStickerSelected(fragment.items?.getOrNull(index), tab, index)
    }
}
