/*
 * Extends the shared request flow with a history and a scan line. [onCreateFollow] puts the sent
 * picture first in [mHistoryList] and [onResult] appends each result after it. [onRunning] starts
 * or stops the scan as the base reports the request starting and ending.
 */
package com.qb.camera.module.compose.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.camera.core.impl.ActivityTaskRunnable
import androidx.camera.core.impl.MainThreadRunnable
import app.handlers.HistoryTouchListener
import com.qb.camera.databinding.ActivityLzpxfPictureBinding

/**
 * The old-photo repair screen. [mHistoryList] holds the picture sent, then each result; the compare button
 * shows the first while pressed. A scan line runs down the picture while a request runs.
 */
class LzpxfPictureActivity : PictureRequestActivity<ActivityLzpxfPictureBinding>("lzpxf") {

    /**
     * Cancelled whenever the request stops or the screen is destroyed; null until a scan has been
     * set up.
     */
    @JvmField
    var scanAnimator: ObjectAnimator? = null

    @JvmField
    val mHistoryList = ArrayList<String>()

    private val scan = MainThreadRunnable(this, 5)

    override val loadingLayout get() = binding.layoutLoading
    override val errorLayout get() = binding.layoutError
    override val pictureView get() = binding.ivPicture

    override fun getViewBinding() = ActivityLzpxfPictureBinding.inflate(layoutInflater)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Added before super posts the request, so index 0 is the sent picture and the results
        // follow it in the order they arrive.
        mHistoryList.add(picturePath)
        binding.tvCompare.setOnTouchListener(HistoryTouchListener(this))
        super.onCreateFollow(savedInstanceState)
    }

    override fun onRunning(running: Boolean) {
        // Drops a scan start still waiting, so a stop before layout cannot be followed by a late
        // start, and two starts do not queue twice.
        binding.layoutImage.removeCallbacks(scan)
        // Started once laid out: the scan reads the heights of the line and the image area.
        if (running) binding.layoutImage.post(scan) else scanAnimator?.cancel()
    }

    override fun onResult(path: String) {
        mHistoryList.add(path)
        super.onResult(path)
    }

    override fun onRequestFailed(code: String) {
        ActivityTaskRunnable(this, code, 1).run()
    }

    override fun onDestroy() {
        // Cancels the animator and any pending start so that neither outlives the screen.
        onRunning(false)
        super.onDestroy()
    }
}
