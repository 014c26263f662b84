/*
 * Keeps the load-more state of a BaseQuickAdapter and the position of its trailing load-more row,
 * which comes after the header, the data and the footer. checkLoadMore takes an adapter position
 * and, near the end and in Complete state, switches to Loading and calls the listener, posted to
 * the RecyclerView when one is attached. setOnLoadMoreListener and refreshLoadMoreState compare
 * canLoad before and after a change, and insert or remove that row to match.
 */
package app.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapterconfig.LoadMoreConfig
import app.loadmore.DefaultLoadMoreViewHelper
import app.loadmore.LoadMoreStatus
import app.module.LoadMoreListener
import app.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreLoader(val adapter: BaseQuickAdapter<*, *>) : LoadMoreModule {
    /**
     * Stays false until refreshLoadMoreState runs, and canLoad returns false while it is.
     */
    var ready: Boolean = false

    var loadMoreListener: LoadMoreListener? = null

    /**
     * Cleared by loadMoreOnLayout and set again only by its delayed check; checkLoadMore stops
     * while it is false.
     */
    var canLoadMore: Boolean = true

    var loadState: LoadMoreStatus = LoadMoreStatus.Complete

    var loadingEnabled: Boolean = false

    /**
     * Distance from the last adapter position at which checkLoadMore starts loading.
     */
    var preLoadCount: Int = 1

    var loadMoreView: DefaultLoadMoreViewHelper = LoadMoreConfig.defaultLoadMoreView

    var loadMoreEnabled: Boolean = true

    var isAutoLoadMore: Boolean = true

    /**
     * For example, a header, 5 items and a footer give 7, the position right after the footer.
     */
    fun getLoadMoreItemPosition(): Int {
        val header = if (adapter.hasHeaderLayout()) 1 else 0
        val size = adapter.data.size
        val footer = if (adapter.hasFooterLayout()) 1 else 0

        return header + size + footer
    }

    fun checkLoadMore(position: Int) {

        //是否开启自动加载更多
        if (!loadMoreEnabled) return
        // 是否可以加载数据
        if (!canLoad()) return
        // For example, with itemCount 21 and preLoadCount 1, position 20 passes and 19 returns.
        if (position < adapter.itemCount - preLoadCount) return
        // Only Complete goes on; Loading, Fail and End all stop here.
        if (loadState != LoadMoreStatus.Complete) return
        // 是不是加载中?
        if (loadState == LoadMoreStatus.Loading) return
        // 在显示的item中添加一个是否可以加载更多的标识
        if (!canLoadMore) return
        // 具备加载更多的条件 加载
        loadMore()

    }

    fun loadMoreOnLayout() {
        if (isAutoLoadMore) {
            return
        }

        // With no RecyclerView, no layout manager or some other manager type, canLoadMore stays
        // false.
        canLoadMore = false

        val recyclerView = adapter.recyclerViewOrNull ?: return
        val manager = recyclerView.layoutManager ?: return
        if (manager is LinearLayoutManager) {
            val layoutComplete = Runnable {
                // Loading is allowed again once the items no longer fit on one screen
                if (manager.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount) {
                    canLoadMore = true
                }
            }
            recyclerView.postDelayed(layoutComplete, 50)
        } else if (manager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed({
                val positions = IntArray(manager.spanCount)
                manager.findLastCompletelyVisibleItemPositions(positions)
                // Uses the largest fully visible position across all spans.
                if ((positions.maxOrNull() ?: -1) + 1 != adapter.itemCount) {
                    canLoadMore = true
                }
            }, 50)
        }

    }

    override fun setOnLoadMoreListener(listener: LoadMoreListener?) {
        //之前可以加载更多
        val loadMoreEnabled = canLoad()
        loadMoreListener = listener
        refreshLoadMoreState(loadMoreEnabled)
    }

    /**
     * 是否可以加载数据
     */
    fun canLoad(): Boolean = if (loadMoreListener == null || !ready) {
        false
    } else if (loadState == LoadMoreStatus.End && loadingEnabled) {
        false
    } else {
        // With a listener, ready set and no block from End, loading still needs at least one data
        // item.
        adapter.data.isNotEmpty()
    }

    fun loadMore() {
        loadState = LoadMoreStatus.Loading

        // The post result is null only when no RecyclerView is attached, and then the listener
        // runs at once on the current thread.
        if (adapter.recyclerViewOrNull?.post { loadMoreListener?.onLoadMore() } == null) {
            loadMoreListener?.onLoadMore()
        }
    }

    fun loadMoreFail() {
        if (loadState == LoadMoreStatus.Loading) return
        loadState = LoadMoreStatus.Loading
        // Rebinds the load-more row so it can be redrawn in the Loading state before the request
        // starts.
        adapter.notifyItemChanged(getLoadMoreItemPosition())
        loadMore()
    }

    /**
     * Marks the module as ready and inserts or removes the load more item
     * when its availability changes.
     */
    fun refreshLoadMoreState(loadMoreEnabled: Boolean = canLoad()) {
        // The default argument is evaluated before ready is set, so a first call compares a false
        // earlier state with the new one.
        ready = true
        val enabled = canLoad()
        if (loadMoreEnabled) {
            if (!enabled) {
                adapter.notifyItemRemoved(getLoadMoreItemPosition())
            }
        } else {
            if (enabled) {
                // For example, setting the first listener while data exists turns false into true,
                // so the row is inserted in Complete state.
                loadState = LoadMoreStatus.Complete
                adapter.notifyItemInserted(getLoadMoreItemPosition())
            }
        }
    }
}
