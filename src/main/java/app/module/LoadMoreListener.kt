/*
 * A single callback that carries no page number or data, only the signal.
 */
package app.module

/**
 * Told when the list should load its next page.
 */
interface LoadMoreListener {
    fun onLoadMore()
}
