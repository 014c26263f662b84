/*
 * Exercises the home page's lists: the quick-link fold, quick-link and feature clicks, the feature
 * panel's hide, the template list and the tab strip. Every listener the tests install appends to
 * the shared clicked list, so the order and count of callbacks are checked by comparing that list.
 * logged reads one log tag to see which analytics events were written, and tearDown turns
 * analytics back off. hostActivity, show and idle come from the shared test helpers, and click
 * listeners receive a plain View.
 */
package com.qb.camera.module.home

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.ClickHandlerResolver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.PrefsStore
import com.qb.camera.module.compose.ui.TemplateCategoryActivity
import com.qb.camera.module.home.adapter.HomeQuickLinkAdapter
import com.qb.camera.module.home.adapter.holder.QuickLinkViewHolder
import com.qb.camera.module.home.model.bean.HomeDataV2Entity
import com.qb.camera.module.home.ui.MasterplateItemFragment
import com.qb.camera.module.home.ui.TabLayout
import com.qb.camera.widget.FeatureSelectView
import com.qb.camera.widget.GridSpacingItemDecoration
import com.shuke.qwqpa.R
import f5.PageTemplateEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import p4.TemplateSelectedEvent
import testing.hostActivity
import testing.idle
import testing.show
import v4.FeatureItem

@RunWith(RobolectricTestRunner::class)
class HomeListsTest {

    /**
     * The two label texts the fold switches between; the tests only compare them for equality.
     */
    private val expand = "\u70b9\u51fb\u67e5\u770b\u66f4\u591a"
    private val collapse = "\u70b9\u51fb\u6536\u8d77"
    private val clicked = mutableListOf<Any>()
    private val view = View(hostActivity())

    @After
    fun tearDown() {
        PrefsStore.analyticsEnabled = false
    }

    /**
     * Builds a bare layout holding just the three ids QuickLinkViewHolder looks up: two lists, and
     * the fold label starting on the expand text. The listener records each clicked entity.
     */
    private fun quickLinks(): QuickLinkViewHolder {
        val context = hostActivity()
        val root = LinearLayout(context).apply {
            addView(RecyclerView(context).apply { id = R.id.rvQuickLink })
            addView(RecyclerView(context).apply { id = R.id.rvQuickLink2 })
            addView(AppCompatTextView(context).apply { id = R.id.expandTv; text = expand })
        }
        return QuickLinkViewHolder(root, object : QuickLinkViewHolder.OnQuickLinkClickListener {
            override fun onQuickLinkClick(entity: HomeDataV2Entity) { clicked += entity }
        })
    }

    private fun logged() = ShadowLog.getLogsForTag("QBCamera").map { it.msg }

    @Test
    fun quickLinksExpandAndCollapseAroundFoldCount() {
        val holder = quickLinks()
        val grid = holder.quickLinkRecycler2
        // The holder gives the second list a two-span grid with a spacing decoration.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertTrue(grid.getItemDecorationAt(0) is GridSpacingItemDecoration)

        // Eight items sit in the adapter and four in moreItems, so expanding appends those 4 and
        // collapsing removes the range that starts at 8.
        val items = (1..12).map { HomeDataV2Entity("q$it") }
        val adapter = HomeQuickLinkAdapter(items.take(8).toMutableList())
        holder.recyclerView.adapter = adapter
        holder.moreItems = ArrayList(items.drop(8))
        val removed = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(start: Int, count: Int) { removed += start to count }
        })

        holder.moreText.performClick()
        assertEquals(items, adapter.data)
        assertEquals(collapse, holder.moreText.text.toString())
        assertTrue((holder.moreText.compoundDrawables[0] as AnimationDrawable).isRunning)
        // With analytics off, expanding logs nothing; with analytics on, the collapse logs
        // home_retract_click exactly once.
        assertTrue(logged().isEmpty())

        PrefsStore.analyticsEnabled = true
        holder.moreText.performClick()
        assertEquals(items.take(8), adapter.data)
        assertEquals(listOf(8 to 4), removed)
        assertEquals(expand, holder.moreText.text.toString())
        assertEquals(1, logged().count { it.contains("home_retract_click") })

        // A header view shifts the adapter's positions by one, so the same collapse then removes
        // from position 9.
        adapter.addHeaderView(View(holder.recyclerView.context))
        removed.clear()
        holder.moreText.performClick()
        assertEquals(items, adapter.data)
        holder.moreText.performClick()
        assertEquals(listOf(9 to 4), removed)
    }

    @Test
    fun quickLinkClickHandsTheItemToTheListener() {
        val list = arrayListOf(HomeDataV2Entity("a"), HomeDataV2Entity("b"))
        // Clicking position 1 through a resolver built on the holder and the list passes list[1]
        // to the listener exactly once.
        ClickHandlerResolver(quickLinks(), list, 1).onItemClick(HomeQuickLinkAdapter(list), view, 1)
        assertEquals(listOf(list[1]), clicked)
    }

    private fun features(): FeatureSelectView {
        val features = show(FeatureSelectView(hostActivity()))
        // One top-level item has no children and the other has one child. The group name Beauty is
        // what each click log carries.
        features.setFeatures("Beauty", listOf(
            FeatureItem("a.png", "Smooth", emptyList()),
            FeatureItem(null, "Shape", listOf(FeatureItem(null, "Eyes", emptyList())))
        ))
        features.listener = object : FeatureSelectView.OnFeatureSelectListener {
            override fun onLockedClick() { clicked += "locked" }
            override fun onFeatureSelected(position: Int) { clicked += position }
        }
        return features
    }

    private fun FeatureSelectView.click(position: Int) =
        contentAdapter!!.getOnItemClickListener()!!.onItemClick(contentAdapter!!, view, position)

    @Test
    fun featureClickReportsSelectsAndTells() {
        PrefsStore.analyticsEnabled = true
        val features = features()
        // Clicking 0 twice reports 0 only once, while clicking 1 twice reports 1 both times. The
        // three reported clicks each log making_function_click with the group name.
        features.click(0)
        features.click(0)
        features.click(1)
        features.click(1)
        assertEquals(listOf<Any>(0, 1, 1), clicked)
        assertEquals(0, features.selectedPosition)
        assertEquals(1, features.contentAdapter!!.selectedPosition)
        assertEquals(3, logged().count { it.contains("making_function_click") && it.contains("function_name=Beauty") })

        // While locked, a click calls onLockedClick and leaves the content selection where it was.
        features.locked = true
        features.click(0)
        assertEquals("locked", clicked.last())
        assertEquals(1, features.contentAdapter!!.selectedPosition)
    }

    @Test
    fun hidingTellsTheListenerWhileStillVisible() {
        val features = features()
        features.hideListener = object : FeatureSelectView.OnHideListener {
            override fun onHide(view: FeatureSelectView) { clicked += view.visibility }
        }
        // hide tells the listener before the view goes GONE, so the recorded visibility is
        // VISIBLE.
        features.hide()
        assertEquals(listOf<Any>(View.VISIBLE), clicked)
        assertEquals(View.GONE, features.visibility)
    }

    /**
     * Receives events only while the template test has this instance registered on the default
     * bus.
     */
    @Subscribe
    fun onTemplateSelected(event: TemplateSelectedEvent) {
        clicked += event
    }

    @Test
    fun masterplateClickOpensCategoryOrPostsSelection() {
        val activity = hostActivity()
        val fragment = MasterplateItemFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Clicking the first entry opens TemplateCategoryActivity. Clicking the second posts a
        // TemplateSelectedEvent with its id, 12, and an empty second field.
        fragment.adapter.setList(listOf(PageTemplateEntity("70", "More"), PageTemplateEntity("12", "Retro")))
        EventBus.getDefault().register(this)
        try {
            fragment.adapter.getOnItemClickListener()!!.onItemClick(fragment.adapter, view, 0)
            assertEquals(TemplateCategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            fragment.adapter.getOnItemClickListener()!!.onItemClick(fragment.adapter, view, 1)
            assertEquals(listOf<Any>(TemplateSelectedEvent("12", "")), clicked)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun tabClickSelectsOnlyAnotherTab() {
        val adapter = TabLayout.TabLayoutAdapter(mutableListOf("Hot", "New"))
        var redraws = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { redraws++ }
        })
        // Only the move to tab 1 counts as a new selection and produces the two change
        // notifications. idle lets any posted notifications run before they are counted.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view, 0)
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view, 1)
        idle()
        assertEquals(1, adapter.selectedPosition)
        assertEquals(2, redraws)
    }
}
