/*
 * Turns a selection of effect items into two parallel arrays for the renderer: the node paths and
 * a tag for each path.
 */
package com.qb.effect.base

import model.EffectItem

/**
 * Turns the selected effect items into the composer nodes the renderer takes.
 */
class ComposerNodeHelper {

    /** The items' node paths, and a tag for each (none here). */
    fun getNodesAndTags(items: Set<EffectItem?>?): Array<Array<String>> {
        // Null items are dropped and repeated paths are kept once, so two items on "beauty/smooth"
        // give a single entry.
        val nodes = items.orEmpty().filterNotNull().map { it.node.path }.distinct().toTypedArray()
        // The tag array always has the same length as the path array, and every tag is empty.
        return arrayOf(nodes, Array(nodes.size) { "" })
    }
}
