/*
 * Robolectric tests of LoadMoreLoader over a CategoryAdapter shown in a RecyclerView. They count
 * onLoadMore calls and log the adapter's change notifications. Together they pin down when loading
 * starts, how footer clicks retry, when the footer is inserted or removed, how a layout check
 * decides whether loading is possible, and which footer view each status shows.
 */
package app.listener

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.loadmore.DefaultLoadMoreViewHelper
import app.loadmore.LoadMoreStatus
import app.module.LoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.camera.module.camera.adapter.CategoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.hostActivity
import testing.idle
import testing.showList
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadMoreTest {

    /**
     * JUnit runs each test on a fresh instance, so both logs start empty.
     */
    private var loads = 0
    private val changes = mutableListOf<String>()
    private val listener = object : LoadMoreListener {
        override fun onLoadMore() {
            loads++
        }
    }

    /**
     * The observer is registered after showList, so only notifications caused by later loader
     * calls are recorded, each as "kind start".
     */
    private fun loader(size: Int, manager: RecyclerView.LayoutManager? = null): LoadMoreLoader {
        val adapter = CategoryAdapter(ArrayList((1..size).map { "c$it" }))
        showList(adapter, manager)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { changes += "changed $start" }
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start" }
        })
        return LoadMoreLoader(adapter)
    }

    @Test
    fun loadsOnlyNearTheEndWhenReadyAndComplete() {
        val loader = loader(30)
        // Without a listener, reaching the last of 30 items (index 29) does nothing; with a
        // listener, index 28 still does nothing.
        loader.checkLoadMore(29)
        loader.setOnLoadMoreListener(listener)
        loader.checkLoadMore(28)
        idle()
        assertEquals(0, loads)

        // The state turns Loading at once, but onLoadMore runs only after idle. The repeated call
        // while Loading adds no second load.
        loader.checkLoadMore(29)
        assertEquals(LoadMoreStatus.Loading, loader.loadState)
        loader.checkLoadMore(29)
        idle()
        assertEquals(1, loads)

        loader.loadState = LoadMoreStatus.Complete
        loader.canLoadMore = false
        // Complete together with canLoadMore false blocks loading.
        loader.checkLoadMore(29)
        idle()
        assertEquals(1, loads)

        // An adapter attached to no RecyclerView calls onLoadMore synchronously, so the count
        // rises without idle.
        val detached = LoadMoreLoader(CategoryAdapter(arrayListOf("a")))
        detached.setOnLoadMoreListener(listener)
        detached.checkLoadMore(0)
        assertEquals(2, loads)
    }

    @Test
    fun footerClickReloadsOnFailOrCompleteOnly() {
        val loader = loader(5)
        loader.setOnLoadMoreListener(listener)
        // Drops the footer insertion that setting the listener caused.
        changes.clear()
        // LoadMoreStatus runs Complete, Loading, Fail, End. Clicks in Complete and Fail each
        // reload and refresh the footer at position 5, just past the 5 items, while Loading and
        // End do nothing. End remains because it is set last.
        for (state in LoadMoreStatus.values()) {
            loader.loadState = state
            ClickDispatcher(loader, 0).onClick(View(RuntimeEnvironment.getApplication()))
        }
        idle()
        assertEquals(2, loads)
        assertEquals(listOf("changed 5", "changed 5"), changes)
        assertEquals(LoadMoreStatus.End, loader.loadState)
    }

    @Test
    fun footerIsInsertedAndRemovedAsLoadingBecomesPossible() {
        val loader = loader(4)
        loader.setOnLoadMoreListener(listener)
        loader.setOnLoadMoreListener(null)
        loader.setOnLoadMoreListener(listener)
        // The footer goes in at position 4, after the 4 items, when a listener is set, and comes
        // out when the listener is cleared; the state stays Complete.
        assertEquals(listOf("inserted 4", "removed 4", "inserted 4"), changes)
        assertEquals(LoadMoreStatus.Complete, loader.loadState)
    }

    @Test
    fun layoutCheckAllowsLoadingOnlyWhenItemsOverflowTheScreen() {
        // null uses showList's default manager. The staggered case gets a fresh manager per list,
        // because a LayoutManager can be attached to only one RecyclerView.
        for (manager in listOf(null, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))) {
            val few = loader(2, manager)
            few.isAutoLoadMore = false
            few.loadMoreOnLayout()
            val many = loader(200, if (manager == null) null else StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
            many.isAutoLoadMore = false
            many.loadMoreOnLayout()
            // Lets the posted layout checks run: 2 items do not fill the screen, so loading is
            // disabled, while 200 items do.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            assertFalse(few.canLoadMore)
            assertTrue(many.canLoadMore)
        }
    }

    @Test
    fun eachStatusShowsExactlyOneFooterView() {
        // Inflated against a FrameLayout without attaching, so the root still gets layout params.
        val footer = LayoutInflater.from(hostActivity())
            .inflate(com.chad.library.R.layout.brvah_quick_view_load_more, FrameLayout(hostActivity()), false)
        val holder = BaseViewHolder(footer)
        val helper = DefaultLoadMoreViewHelper()
        val views = listOf(
            helper.getLoadCompleteView(holder), helper.getLoadingView(holder),
            helper.getLoadFailView(holder), helper.getLoadEndView(holder)
        )
        // The views list follows the enum order, so the status at index i must show only views[i].
        // Views are compared by identity, not equality.
        LoadMoreStatus.values().forEachIndexed { index, status ->
            helper.setLoadMoreStatus(holder, status)
            assertEquals(views.map { if (it === views[index]) View.VISIBLE else View.GONE }, views.map { it.visibility })
        }
    }
}
