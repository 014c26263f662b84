/*
 * Binds the hair-paint layout's loading, error and picture views to the shared request flow of
 * [PictureRequestActivity] under the code "hair".
 */
package com.qb.camera.module.compose.ui

import app.handlers.DispatchRunnable
import com.qb.camera.databinding.ActivityHairPaintPictureBinding

/**
 * The hair-paint screen.
 */
class HairPaintActivity : PictureRequestActivity<ActivityHairPaintPictureBinding>("hair") {

    override val loadingLayout get() = binding.loadingLayout
    override val errorLayout get() = binding.errorLayout
    override val pictureView get() = binding.ivPicture

    override fun getViewBinding() = ActivityHairPaintPictureBinding.inflate(layoutInflater)

    override fun onRequestFailed(code: String) {
        // Run at once on the calling thread, not posted.
        DispatchRunnable(this, code, 0).run()
    }
}
