package app.listener

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that hands out its load-more module.
 */
interface g_2 {
    fun a(adapter: BaseQuickAdapter<*, *>): LoadMoreLoader
}
