/*
 * Shows stickers in a five-column grid through an adapter that is set from outside;
 * selectedPosition is the row drawn as selected and starts at the first one.
 */
package com.qb.effect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.effect.view.item.ItemViewRVAdapter
import sticker.StickerItem

/**
 * A grid of stickers; a click goes to [itemClickListener].
 */
class StickerFragment : TabStickerFragment() {

    var adapter: ItemViewRVAdapter? = null

    var selectedPosition = 0

    var items: ArrayList<StickerItem>? = null

    var title: String? = null

    var itemClickListener: StickerItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = GridLayoutManager(inflater.context, 5)
            // A null adapter leaves the grid empty, and assigning adapter later does not reach a
            // view that was already made.
            it.adapter = adapter
        }
}
