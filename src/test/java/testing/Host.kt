/*
 * Helpers shared by the Robolectric tests: started MainActivity screens to host views or launch
 * others, one lazily started loopback ApiServer whose address is published as api.base.url, and
 * waiting that pumps the main looper. Tests touch apiServer before the app first reads its base
 * URL, then open screens and wait on their answers.
 */
package testing

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.qb.camera.module.home.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A started screen to attach views to. */
fun hostActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Shows [view] as the content of a started screen and lays it out. */
fun <V : View> show(view: V): V {
    hostActivity().setContentView(view)
    // Idling runs the layout passes posted by setContentView before the view is handed back.
    idle()
    return view
}

/** A laid-out list showing [adapter]. */
fun showList(adapter: RecyclerView.Adapter<*>, manager: RecyclerView.LayoutManager? = null): RecyclerView {
    val list = RecyclerView(hostActivity())
    // A RecyclerView lays out nothing without a layout manager, so a vertical LinearLayoutManager
    // is the default.
    list.layoutManager = manager ?: LinearLayoutManager(list.context)
    list.adapter = adapter
    return show(list)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The stand-in API server, one for all tests: the app's API client keeps the first base URL it reads. */
val apiServer: ApiServer by lazy { ApiServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) } }

/** Runs the main looper until [done] holds (5 s at most), for answers from other threads. */
fun waitUntil(done: () -> Boolean) {
    // Polls every 20 ms of real time, running the main looper each round. The final assertTrue
    // checks once more after the deadline and fails the test if the condition still does not hold.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        idle()
    }
    assertTrue(done())
}
