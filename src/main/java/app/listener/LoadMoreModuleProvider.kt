/*
 * Takes any BaseQuickAdapter, whatever its item and holder types, and returns a LoadMoreLoader.
 */
package app.listener

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that hands out its load-more module.
 */
interface LoadMoreModuleProvider {
    fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): LoadMoreLoader
}
