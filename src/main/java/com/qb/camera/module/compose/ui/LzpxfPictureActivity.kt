package com.qb.camera.module.compose.ui

import android.animation.ObjectAnimator
import androidx.appcompat.app.AppCompatActivity
import com.qb.camera.databinding.ActivityLzpxfPictureBinding

/**
 * The old-photo repair screen.
 */
class LzpxfPictureActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLzpxfPictureBinding

    @JvmField
    var scanAnimator: ObjectAnimator? = null

    fun getBinding(): ActivityLzpxfPictureBinding = binding
}
