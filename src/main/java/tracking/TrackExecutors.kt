/*
 * One shared executor with a single daemon thread named "tracking" and an unbounded queue. Tasks
 * run in submission order and never keep the process alive, and the thread starts with the first
 * task.
 */
package tracking

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The thread the attribution and report work runs on, one task after another.
 */
object TrackExecutors {

    private val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { task ->
        Thread(task, "tracking").apply { isDaemon = true }
    }

    @JvmStatic
    fun get(): ThreadPoolExecutor = executor
}
