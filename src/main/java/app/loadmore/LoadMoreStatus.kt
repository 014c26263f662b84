/*
 * Four states in declared order, which also fixes their ordinals.
 */
package app.loadmore

/**
 * The footer's states while a list loads more items.
 */
enum class LoadMoreStatus {
    Complete, Loading, Fail, End
}
