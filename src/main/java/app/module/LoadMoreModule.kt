/*
 * One setter whose nullable parameter accepts null as well as a listener.
 */
package app.module

/**
 * An adapter module that loads more items through a listener.
 */
interface LoadMoreModule {
    fun setOnLoadMoreListener(listener: LoadMoreListener?)
}
