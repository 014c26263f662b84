/*
 * Robolectric tests of the camera module's adapters. Each adapter is bound through showList, or by
 * hand for the result adapter, and the rows' views are then read. The tests cover selection
 * colours, the camera tile, end margins, title visibility and selection background, and the
 * load-more module the adapter hands out.
 */
package com.qb.camera.module.camera.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.LoadMoreLoader
import bean.TemplateItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.shuke.qwqpa.R
import entity.ContentItem
import entity.DemoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.showList

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Truncated to Int because the margins are compared as layout-param ints.
     */
    private val dp4 = context.resources.getDimension(R.dimen.dp_4).toInt()

    /**
     * Throws unless the row at that position is laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun marginEnd(view: View) = (view.layoutParams as RecyclerView.LayoutParams).marginEnd

    @Test
    fun categorySelectionIsWhiteOthersDimmed() {
        val adapter = CategoryAdapter(arrayListOf("a", "b"))
        val list = showList(adapter)
        adapter.selectPosition(1)
        // Re-measures and lays out so the selection change is rebound before the colours are read;
        // a measure spec of 0 means unspecified.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val color = { p: Int -> (list.row(p).findViewById<TextView>(R.id.category_tv)).currentTextColor }
        assertEquals(context.getColor(R.color.white), color(1))
        assertEquals(context.getColor(R.color.color_white_60), color(0))
    }

    @Test
    fun pictureRowsShowCameraTileAndDropEveryFourthMargin() {
        // Item 0 carries the path the adapter shows as the camera tile; items 1 to 4 are picture
        // files.
        val media = (0..4).map { LocalMedia().apply { path = if (it == 0) "qbcamera" else "/sdcard/p$it.jpg" } }
        val list = showList(ChoosePictureAdapter(ArrayList(media)), GridLayoutManager(context, 4))
        val camera = list.row(0) as ImageView
        assertEquals(R.drawable.ic_choose_pic_camera, shadowOf(camera.drawable).createdFromResId)
        // In 4 columns, positions 0 and 4 have no end margin, and positions 1 to 3 have dp4.
        assertEquals(listOf(0, dp4, dp4, dp4, 0), (0..4).map { marginEnd(list.row(it)) })
    }

    @Test
    fun contentRowHidesEmptyTitleAndMarksSelection() {
        val adapter = ContentAdapter(arrayListOf(ContentItem("a.png", "Title"), ContentItem("b.png", "")))
        val list = showList(adapter)
        val title = { p: Int -> list.row(p).findViewById<TextView>(R.id.content_tv) }
        assertEquals("Title", title(0).text.toString())
        // An empty title hides its text view; row 0 has the selection background and row 1 has
        // none.
        assertEquals(View.GONE, title(1).visibility)
        assertEquals(R.drawable.bg_feature_select, shadowOf(list.row(0).background).createdFromResId)
        assertNull(list.row(1).findViewById<LinearLayout>(R.id.content_ll).background)
        // Replacing the list reuses the rows, so the title hidden in row 1 must become visible
        // again on rebind.
        adapter.setList(listOf(ContentItem("c.png", "Shape"), ContentItem("d.png", "Eyes")))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), (0..1).map { title(it).visibility })
    }

    @Test
    fun demoRowsKeepMarginButTheLast() {
        val list = showList(DemoAdapter(arrayListOf(DemoItem("a"), DemoItem("b"), DemoItem("c"))))
        // Only the last of the three rows loses its end margin.
        assertEquals(listOf(dp4, dp4, 0), (0..2).map { marginEnd(list.row(it)) })
    }

    @Test
    fun resultTemplateRowShowsTitleAndHandsOutLoader() {
        // The constructor is not public, so reflection makes it accessible.
        val adapter = SavePictureResultAdapter::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // A row built in code, holding an ImageView R.id.img and a TextView R.id.tvTitle, is bound
        // directly without a RecyclerView.
        val row = FrameLayout(context).apply {
            addView(ImageView(context).apply { id = R.id.img })
            addView(TextView(context).apply { id = R.id.tvTitle })
        }
        adapter.setList(listOf(TemplateItem("t.png", "Retro")))
        adapter.onBindViewHolder(BaseViewHolder(row), 0)
        assertEquals("Retro", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // addLoadMoreModule must return the app's LoadMoreLoader.
        assertTrue(adapter.addLoadMoreModule(adapter) is LoadMoreLoader)
    }
}
