/*
 * Reads the selection from the fragment's selectedPosition at every bind and forwards clicks to
 * its itemClickListener, so both follow whatever the fragment holds at that moment.
 */
package com.qb.effect.ui

import com.qb.effect.view.item.ItemViewRVAdapter
import sticker.StickerItem

/**
 * Ties a sticker list's rows to its fragment: which row is selected, and where clicks go.
 */
class StickerAdapterCallback(private val fragment: StickerFragment) : ItemViewRVAdapter.Callback {

    override fun isSelected(position: Int): Boolean = position == fragment.selectedPosition

    override fun onItemClick(item: StickerItem, position: Int) {
        // The click is dropped while the listener is null.
        fragment.itemClickListener?.onItemClick(item, position)
    }
}
