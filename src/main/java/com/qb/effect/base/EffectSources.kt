/*
 * Supplies fixed in-memory lists: two beauty items for the beauty category and two filters, each
 * with its starting intensity. Nothing is loaded from disk or the network.
 */
package com.qb.effect.base

import model.EffectItem

/**
 * The beauty items of each board category and the filters.
 */
class EffectSources {

    private val beauty = listOf(
        EffectItem("磨皮", EffectItem.Node("beauty/smooth", arrayOf("smooth")), 0.5f, resetToHalf = true),
        EffectItem("美白", EffectItem.Node("beauty/whiten", arrayOf("whiten")), 0.3f)
    )

    private val filters = listOf(
        EffectItem("自然", EffectItem.Node("filter/natural", arrayOf("intensity")), 0.8f),
        EffectItem("复古", EffectItem.Node("filter/retro", arrayOf("intensity")), 0.8f)
    )

    /** The items that are on when the screen opens; a reset leaves them as they are. */
    fun defaultItems(): Set<EffectItem> = setOf(beauty[0])

    /**
     * Any id other than BEAUTY_CATEGORY, for example 0, gives an empty list rather than an error.
     */
    fun itemsOf(categoryId: Int): List<EffectItem> = if (categoryId == BEAUTY_CATEGORY) beauty else emptyList()

    fun filterItems(): List<EffectItem> = filters

    companion object {
        /**
         * itemsOf compares against this exact value, so callers must pass it to get the beauty
         * items.
         */
        const val BEAUTY_CATEGORY = 65536
    }
}
