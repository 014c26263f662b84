/*
 * Shows upload buttons taken from the Serializable list in the fragment's arguments and sends each
 * click to listener. The items are set once in onCreate, so the arguments must hold the list
 * before the fragment is created; refresh redraws the rows after the data changes.
 */
package com.qb.effect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.effect.adapter.SelectUploadRVAdapter
import model.ButtonItem

/**
 * The upload picker: the buttons of its `button_item_list` argument; a click goes to [listener].
 */
class SelectUploadFragment : Fragment() {

    interface SelectUploadListener {
        fun onButtonClicked(item: ButtonItem)
    }

    var listener: SelectUploadListener? = null

    /**
     * listener is read when a click happens, so it can be set after the fragment is created.
     */
    val adapter: RecyclerView.Adapter<*> = SelectUploadRVAdapter { listener?.onButtonClicked(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (adapter as SelectUploadRVAdapter).setItems(arguments?.getSerializable("button_item_list") as List<ButtonItem>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }

    fun refresh() {
        // Rebinds every row, for items that changed in place.
        adapter.notifyDataSetChanged()
    }
}
