/*
 * Holds one mutable, process-wide default footer helper, created eagerly and replaceable by
 * assignment.
 */
package app.adapterconfig

import app.loadmore.DefaultLoadMoreViewHelper

/**
 * The footer views that load-more modules start with.
 */
object LoadMoreConfig {
    var defaultLoadMoreView: DefaultLoadMoreViewHelper = DefaultLoadMoreViewHelper()
}
