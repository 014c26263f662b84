/*
 * Lists the filters horizontally and sends each click to callback.onFilterSelected. filters must
 * be set before the view is created, because onCreateView copies them into the adapter; later
 * changes only appear when the view is made again.
 */
package com.qb.effect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.effect.adapter.FilterRVAdapter
import com.qb.effect.ui.BoardCallback
import model.EffectItem

/**
 * The filters; a click goes to [callback].
 */
class FilterCategoryFragment : Fragment() {

    var filters: List<EffectItem> = emptyList()

    var recyclerView: RecyclerView? = null

    var callback: BoardCallback? = null

    /**
     * Declared as a general adapter, but it is always a FilterRVAdapter, which the cast in
     * onCreateView depends on.
     */
    val adapter: RecyclerView.Adapter<*>? = FilterRVAdapter { callback?.onFilterSelected(it) }

    fun currentItems(): List<EffectItem> = filters

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
            (adapter as FilterRVAdapter).setItems(currentItems())
            it.adapter = adapter
            // Kept so that callers can reach the list the current view shows.
            recyclerView = it
        }
}
