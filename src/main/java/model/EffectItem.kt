/*
 * intensity can change, and no equals is defined, so sets match items by identity.
 */
package model

/**
 * A beauty or filter effect: the composer node it drives, its intensity, and whether a reset
 * leaves it at half strength.
 */
class EffectItem(val title: String, val node: Node, var intensity: Float = 0f, val resetToHalf: Boolean = false) {
    class Node(val path: String, val keys: Array<String>)
}
