/*
 * Adds the fixed tab index to each sticker click and passes it to the board's effect listener, if
 * one is set.
 */
package com.qb.effect.ui

import sticker.StickerItem

/**
 * Hands a sticker click of tab [tabIndex] to the board's listener.
 */
class StickerItemClickListener(private val board: EffectFragment, private val tabIndex: Int) {

    fun onItemClick(item: StickerItem, position: Int) {
        board.effectListener?.onStickerSelected(item, tabIndex, position)
    }
}
