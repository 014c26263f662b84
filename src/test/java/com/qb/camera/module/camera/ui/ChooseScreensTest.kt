/*
 * Drives the picture chooser, the pay-option list and the edit screen under Robolectric, and
 * checks what each one hands to the next screen. The nested Media provider answers every media
 * query with a single picture row. The RecyclerView.click helper calls a list's item-click
 * listener directly, so no layout or touch dispatch is needed. Each test builds its activity
 * through setup(), so the activity is already created, started and resumed before any click. The
 * edit helper also idles the main looper, so queued work has run before its image is read.
 */
package com.qb.camera.module.camera.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.home.adapter.ChoosePayAdapter
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.shuke.qwqpa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idle
import v4.EditConfig
import v4.FunctionItem
import v4.ImageSource

@RunWith(RobolectricTestRunner::class)
class ChooseScreensTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The media store, holding one picture. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        // Returns a cursor over whatever projection was asked for, with one row holding id 7, the
        // MIME type, the path and the size. The values are positional, so a projection of any
        // other length makes addRow throw.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(7L, "image/jpeg", "/sdcard/DCIM/p7.jpg", 1234L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Calls the adapter's item-click listener with a fresh View and the position, which is the
     * same entry point a tap reaches. The cast requires a BaseQuickAdapter, and the !! fails the
     * test if the screen set no listener.
     */
    private fun RecyclerView.click(position: Int) {
        val adapter = adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(context), position)
    }

    @Test
    fun pickedPictureIsReturnedAsImageMedia() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        val activity = Robolectric.buildActivity(ChoosePictureActivity::class.java, ChoosePictureActivity.createIntent(context)).setup().get()
        activity.findViewById<RecyclerView>(R.id.rv_picture).click(0)
        // The picked row comes back as RESULT_OK. Its path is the content uri built from id 7,
        // while realPath and size are copied from the row's other columns.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val media = shadowOf(activity).resultIntent.getParcelableExtra<LocalMedia>("imageMedia")!!
        assertEquals("content://media/external/images/media/7", media.path)
        assertEquals("/sdcard/DCIM/p7.jpg" to 1234L, media.realPath to media.size)
    }

    @Test
    fun shippedDemoClickOpensTheEditScreen() {
        val activity = Robolectric.buildActivity(ChoosePictureActivity::class.java, ChoosePictureActivity.newIntent(context, "lzpxf")).setup().get()
        assertTrue(activity.mDemoList.isNotEmpty())
        activity.mDemoList.forEach { activity.assets.open(it.imageUrl!!.removePrefix("file:///android_asset/")).close() }
        activity.findViewById<RecyclerView>(R.id.rv_demo).click(0)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditPictureActivity::class.java.name, edit.component!!.className)
        // The edit screen receives the clicked demo, the category code given to newIntent, and a
        // from value of 0.
        assertEquals(activity.mDemoList[0], edit.getSerializableExtra("demoEntity"))
        assertEquals("lzpxf", edit.getStringExtra("categoryCode"))
        assertEquals(0, edit.getIntExtra("from", -1))
    }

    @Test
    fun payOptionClickMovesTheSelection() {
        val activity = Robolectric.buildActivity(ChoosePayActivity::class.java, Intent().putExtra("from", 2)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_pay_options)
        list.click(1)
        val adapter = list.adapter as ChoosePayAdapter
        // After clicking position 1, the adapter keeps 0 as the previous selection, and item 1's
        // title is copied into the tv_pay_option label.
        assertEquals(0, adapter.lastPosition)
        assertEquals(1, adapter.selectedPosition)
        assertEquals(adapter.getItem(1).title, activity.findViewById<TextView>(R.id.tv_pay_option).text.toString())
    }

    /**
     * Starts the edit screen for category lzpxf. editConfig is attached only when one is given, so
     * the null case carries no such extra at all. The looper is then idled so the image has been
     * chosen before the activity is returned.
     */
    private fun edit(config: EditConfig?): EditPictureActivity {
        val intent = Intent(context, EditPictureActivity::class.java).putExtra("categoryCode", "lzpxf")
        config?.let { intent.putExtra("editConfig", it) }
        return Robolectric.buildActivity(EditPictureActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun editScreenAppliesTheFirstMatchingFunctionOnly() {
        val functions = arrayListOf(FunctionItem("hair", "u1"), FunctionItem("lzpxf", "u2"), FunctionItem("lzpxf", "u3"))
        // Of three functions, the first is for hair and the next two match lzpxf. Only the first
        // match, u2, becomes the image, with an empty second field. A config with no match, or no
        // config at all, leaves image null.
        assertEquals(ImageSource("u2", ""), edit(EditConfig(functions)).image)
        assertNull(edit(EditConfig(arrayListOf(FunctionItem("hair", "u1")))).image)
        assertNull(edit(null).image)
    }
}
