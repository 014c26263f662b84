/*
 * Reads its intent's extras into public fields and, when a demo entity with an image url came
 * along, shows that url through [applyImage], the only setter of [image].
 */
package com.qb.camera.module.camera.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.MainThreadRunnable
import com.bumptech.glide.Glide
import com.shuke.qwqpa.R
import entity.DemoItem
import v4.EditConfig
import v4.ImageSource

/**
 * The edit screen: shows the picture it was given, then the image of the function its category
 * names in its edit config.
 */
class EditPictureActivity : AppCompatActivity() {

    @JvmField
    var functionCode: String? = null

    @JvmField
    var editConfig: EditConfig? = null

    var image: ImageSource? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_picture)
        functionCode = intent.getStringExtra("categoryCode")
        // A missing extra gives null here. An extra of another type would throw ClassCastException
        // at this cast.
        editConfig = intent.getSerializableExtra("editConfig") as EditConfig?
        (intent.getSerializableExtra("demoEntity") as DemoItem?)?.imageUrl?.let { applyImage(ImageSource(it, "")) }
        // Posted, so it runs on the main thread only after onCreate and the rest of the current
        // message have finished.
        window.decorView.post(MainThreadRunnable(this, 4))
    }

    fun applyImage(source: ImageSource) {
        // Stored before loading starts, so [image] names this source even while Glide is still
        // fetching it.
        image = source
        Glide.with(this).load(source.url).into(findViewById<ImageView>(R.id.iv_edit_picture))
    }
}
