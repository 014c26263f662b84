/*
 * Builds the board's three tabs in a fixed order, each pairing a category id with a title string
 * resource.
 */
package board

import com.qb.effect.base.EffectSources
import com.shuke.qwqpa.R

/**
 * The effect board's tabs: beauty, filters, stickers.
 */
class EffectTabList : ArrayList<EffectTabList.Tab>(
    listOf(
        Tab(EffectSources.BEAUTY_CATEGORY, R.string.tab_beauty),
        Tab(FILTER, R.string.tab_filter),
        Tab(STICKER, R.string.tab_sticker1)
    )
) {
    class Tab(val id: Int, val titleRes: Int)

    companion object {
        const val FILTER = 393216
        const val STICKER = 917504
    }
}
