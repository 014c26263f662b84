/*
 * Base type for the board's sticker tabs; its listener receives sticker choices with their tab and
 * sticker index, and trail count changes by key.
 */
package com.qb.effect.ui

import androidx.fragment.app.Fragment

/**
 * A tab of stickers on the effect board.
 */
abstract class TabStickerFragment : Fragment() {

    interface StickerListener {
        fun onStickerSelected(item: sticker.StickerItem?, tabIndex: Int, stickerIndex: Int)

        fun onTrailCountChanged(count: Int, key: String)
    }
}
