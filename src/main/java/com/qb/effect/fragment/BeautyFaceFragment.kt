/*
 * Shows one category's beauty items in a horizontal list and passes each click to callback. The
 * adapter is built together with the fragment, so setItems works before the view exists.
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
 * The beauty items of one category; a click goes to [callback].
 */
class BeautyFaceFragment : Fragment() {

    var selectedItems: HashSet<EffectItem> = HashSet()

    var callback: BoardCallback? = null

    /**
     * callback is read when a click happens, so it can be set after the fragment is made; while it
     * is null, clicks do nothing.
     */
    private val adapter = FilterRVAdapter { callback?.onBeautySelected(it) }

    fun setItems(items: List<EffectItem>) {
        adapter.setItems(items)
    }

    /**
     * Each call makes a new RecyclerView, and every one of them shares the same adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
}
