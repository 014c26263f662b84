/*
 * Runs the shared request flow of [PictureRequestActivity] under the compose code and keeps the
 * path of each result so the save button can copy it. Until [onResult] has run, [result] is null
 * and a save click does nothing.
 */
package com.qb.camera.module.compose.ui

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.camera.core.impl.DeferredTaskRunnable
import app.listener.ClickDispatcher
import com.qb.camera.databinding.ActivityComposePictureBinding
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import java.io.File

/**
 * The compose screen: sends a picture to be composed and shows the result.
 */
class ComposePictureActivity : PictureRequestActivity<ActivityComposePictureBinding>("compose") {

    private var result: String? = null

    override val loadingLayout get() = binding.loadingLayout
    override val errorLayout get() = binding.failLayout
    override val pictureView get() = binding.ivPicture

    override fun getViewBinding() = ActivityComposePictureBinding.inflate(layoutInflater)

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        super.onCreateFollow(savedInstanceState)
        binding.tvSave.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun onResult(path: String) {
        // Kept before the base hides loading and shows it; a later result replaces the earlier
        // path.
        result = path
        super.onResult(path)
    }

    override fun onRequestFailed(code: String) {
        // Run at once on the calling thread, not posted.
        DeferredTaskRunnable(this, code, 3).run()
    }

    /** Saves the result picture and opens the result screen with it; nothing before a result has come. */
    fun handleClick() {
        val picture = File(result ?: return)
        // Copied under its own name into the app's external Pictures folder; the true flag
        // replaces a file of the same name left by an earlier save.
        val saved = picture.copyTo(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.name), true)
        startActivity(SavePictureResultActivity.createIntent(this, Uri.parse(saved.absolutePath)))
    }
}
