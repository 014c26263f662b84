/*
 * Exposes the function to Java as RoundedImage.loadRoundedImage; Glide crops first and then
 * rounds, so the corners follow the view's bounds.
 */
@file:JvmName("RoundedImage")

package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads [model] into [view], cropped to fill it, with corners of [radiusDp] dp.
 */
fun loadRoundedImage(model: Any?, view: ImageView, radiusDp: Float) {
    // Converts dp to pixels and truncates: 8 dp at density 3 gives 24 px.
    val radius = (radiusDp * view.resources.displayMetrics.density).toInt()
    Glide.with(view).load(model).transform(CenterCrop(), RoundedCorners(radius)).into(view)
}
