package com.qb.camera.module.camera.ui

import androidx.appcompat.app.AppCompatActivity
import v4.EditConfig
import v4.ImageSource

/**
 * The edit screen: shows the image of the chosen function.
 */
class EditPictureActivity : AppCompatActivity() {

    @JvmField
    var functionCode: String? = null

    @JvmField
    var editConfig: EditConfig? = null

    fun applyImage(source: ImageSource) {
    }
}
