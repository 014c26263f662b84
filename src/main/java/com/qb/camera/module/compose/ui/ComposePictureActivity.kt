package com.qb.camera.module.compose.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The compose screen: sends a picture to be composed and shows the result.
 */
class ComposePictureActivity : AppCompatActivity() {

    fun handleClick() {
    }
}
