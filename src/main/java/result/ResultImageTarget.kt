/*
 * A Glide target that puts the loaded bitmap into the save-result activity's header image view.
 * When Glide clears the load, it swaps in the placeholder, so the view no longer holds a bitmap
 * that Glide may reuse.
 */
package result

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.camera.module.camera.ui.SavePictureResultActivity

/**
 * Shows the saved picture in the save-result screen's header image.
 */
class ResultImageTarget(private val activity: SavePictureResultActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.savePicHeader.imgResultPict.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        activity.binding.savePicHeader.imgResultPict.setImageDrawable(placeholder)
    }
}
