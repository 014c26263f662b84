/*
 * onCreate reads the code extra and queries the media store into a four-column grid. It also reads
 * demo.json from assets into mDemoList for a horizontal row. A tap on the grid looks the code up
 * in SCREENS: a match starts that screen with the picture's content URI, and no match returns the
 * LocalMedia as the result. Either way the picker finishes. Demo taps go to DemoClickResolver,
 * which receives the whole activity; mDemoList and mCategoryCode are @JvmField so other classes
 * can read them.
 */
package com.qb.camera.module.camera.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.compat.workaround.DemoClickResolver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.camera.adapter.ChoosePictureAdapter
import com.qb.camera.module.camera.adapter.DemoAdapter
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.compose.ui.HairPaintActivity
import com.qb.camera.module.compose.ui.LzpxfPictureActivity
import com.qb.camera.module.compose.ui.PictureRequestActivity
import com.shuke.qwqpa.R
import entity.DemoItem
import util.JsonUtil

/**
 * Lists the pictures of the media store and the demo pictures; a picked picture opens the screen the code
 * names ([SCREENS]), or else goes back to the screen that asked for it.
 */
class ChoosePictureActivity : AppCompatActivity() {

    @JvmField
    val mDemoList = ArrayList<DemoItem>()

    @JvmField
    var mCategoryCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_picture)
        // Null when the screen is started through createIntent; looking up null in SCREENS yields
        // null, so every tap then takes the result branch.
        mCategoryCode = intent.getStringExtra(EXTRA_CATEGORY_CODE)

        // The media store is queried once, synchronously, while the screen is created; the grid
        // does not pick up pictures added later.
        val pictures = ChoosePictureAdapter(queryPictures())
        pictures.setOnItemClickListener { _, _, position ->
            val screen = SCREENS[mCategoryCode]
            if (screen != null) {
                // path holds the content URI built in queryPictures, not a file path; realPath
                // keeps the file path.
                startActivity(Intent(this, screen).putExtra(PictureRequestActivity.EXTRA_PATH, pictures.getItem(position).path))
            } else {
                // The whole LocalMedia travels as an intent extra under the key imageMedia, which
                // the caller must read back.
                setResult(Activity.RESULT_OK, Intent().putExtra("imageMedia", pictures.getItem(position)))
            }
            // Both branches finish the picker, so going back from the opened screen skips it.
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_picture).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictures
        }

        // The demo pictures ship in assets, named by demo.json.
        assets.open("demo.json").reader().use { mDemoList += JsonUtil.fromJson(it.readText(), Array<DemoItem>::class.java)!! }
        // Runs after the JSON read above, so the adapter starts out holding every demo entry.
        val demos = DemoAdapter(mDemoList)
        demos.setOnItemClickListener(DemoClickResolver(this))
        findViewById<RecyclerView>(R.id.rv_demo).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = demos
        }
    }

    /**
     * Columns are read by position, so the projection's order must match the indexes 0 to 3 used
     * in the loop.
     */
    private fun queryPictures(): ArrayList<LocalMedia> {
        val pictures = ArrayList<LocalMedia>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Sorted newest first by DATE_ADDED; a null cursor skips the block and leaves the list
        // empty.
        contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use {
            // The cursor starts before the first row and moveToNext returns false past the last,
            // so an empty result adds nothing.
            while (it.moveToNext()) {
                pictures += LocalMedia().apply {
                    id = it.getLong(0)
                    // Example: row id 42 becomes the external images content URI with /42
                    // appended.
                    path = ContentUris.withAppendedId(uri, id).toString()
                    mimeType = it.getString(1)
                    realPath = it.getString(2)
                    size = it.getLong(3)
                }
            }
        }
        return pictures
    }

    companion object {
        /**
         * The same key is written by newIntent and read in onCreate; renaming only one side loses
         * the code.
         */
        private const val EXTRA_CATEGORY_CODE = "categoryCode"

        /** The screens a picked picture opens, by their codes. */
        private val SCREENS = mapOf(
            "hair" to HairPaintActivity::class.java,
            "lzpxf" to LzpxfPictureActivity::class.java,
            "compose" to ComposePictureActivity::class.java
        )

        /** Picks a picture for the screen named by [code]. */
        fun newIntent(context: Context, code: String): Intent =
            Intent(context, ChoosePictureActivity::class.java).putExtra(EXTRA_CATEGORY_CODE, code)

        /** Picks a picture and returns it as the result. */
        fun createIntent(context: Context): Intent = Intent(context, ChoosePictureActivity::class.java)
    }
}
