/*
 * Gives the home screen one shared reference to EventReporter.
 */
package m1

import w5.EventReporter

/**
 * Where the home screen's events go.
 */
object Analytics {
    val tracker = EventReporter
}
