/*
 * Tests app services under Robolectric against the loopback ApiServer: the update dialog, the
 * order screen's tabs, the avatar picture's fitting, WeChat and Alipay orders, first-run and
 * startup tracking, attribution retries and an info presenter. Requests are checked through what
 * the server's ServiceRoutes record (orders, startups, logs). Answers arriving on other threads
 * are awaited with waitUntil, which pumps the main looper between checks.
 */
package services

import android.content.Intent
import androidx.camera.core.impl.DeferredTaskRunnable
import app.handlers.DispatchRunnable
import attribution.AttributionClient
import attribution.AttributionRequest
import com.qb.report.DeviceConfigure
import network.RetrofitClient
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertThrows
import pay.WxPayHelper
import presenters.InfoPresenter
import views.InfoView
import android.view.ViewGroup
import android.widget.TextView
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.order.OrderManageActivity
import com.shuke.qwqpa.R
import com.tencent.connect.avatar.ImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import storage.SettingsHolder
import testing.apiServer
import testing.idle
import testing.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    /**
     * A getter, so each test reads the application of its own Robolectric environment rather than
     * one captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun ignoringTheOfferedVersionRemembersIt() {
        // The server then offers version 9.9.9 in the common config the app fetches.
        apiServer.setCommonConfig("""{"homeConfig":[1],"versionInfo":{"version":"9.9.9"}}""")
        // The picture file is never written; the screen is opened only for the update dialog its
        // config check brings up.
        val uri = android.net.Uri.fromFile(File(app.cacheDir, "none.png"))
        Robolectric.buildActivity(SavePictureResultActivity::class.java, SavePictureResultActivity.createIntent(app, uri)).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_update_ignore).performClick()
        assertFalse(dialog.isShowing)
        // Ignoring the update closes the dialog and stores the offered version in MMKV under
        // versionName.
        assertEquals("9.9.9", SettingsHolder.mmkv.decodeString("versionName"))
    }

    @Test
    fun firstTabTitleTurnsBackToTheFirstPage() {
        val screen = Robolectric.buildActivity(OrderManageActivity::class.java).setup().get()
        // Moving the pager directly must update currentTab as well.
        screen.binding.viewPager.currentItem = 1
        assertEquals(1, screen.currentTab)
        val tabs = screen.findViewById<ViewGroup>(R.id.ll_tabs)
        // Clicking the first title brings both the tab and the pager back to 0, selects only that
        // title and gives the two titles different text colours.
        tabs.getChildAt(0).performClick()
        assertEquals(0, screen.currentTab)
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertTrue(tabs.getChildAt(0).isSelected && !tabs.getChildAt(1).isSelected)
        assertTrue((tabs.getChildAt(0) as TextView).currentTextColor != (tabs.getChildAt(1) as TextView).currentTextColor)
    }

    @Test
    fun avatarCoversTheCropRectCentredWithCappedZoom() {
        // A very wide and a very tall picture, so each side in turn is the one that limits the
        // fit.
        for ((w, h) in listOf(800 to 200, 100 to 3000)) {
            val file = File(app.cacheDir, "avatar.png")
            // ImageIO writes a real PNG of the given size for the screen to load.
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file)
            val intent = Intent(app, ImageActivity::class.java).putExtra(ImageActivity.PICTURE, file.path)
            val screen = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
            idle()
            val crop = screen.n!!
            // getValues fills a 3×3 matrix in row order: v[0] and v[4] are the x and y scales, and
            // v[2] and v[5] the x and y translation.
            val v = FloatArray(9).also { screen.d.a.getValues(it) }
            val scale = v[0]
            // Equal scales mean the picture is zoomed evenly.
            assertEquals(scale, v[4])
            // Both sides at least fill the rect and one of them fits it, so the scale is the
            // smallest that covers. For a 600-pixel square rect, an 800×200 picture needs
            // max(600/800, 600/200) = 3, giving 2400×600.
            assertTrue(w * scale >= crop.width() - 0.01f && h * scale >= crop.height() - 0.01f)
            assertTrue(w * scale < crop.width() + 0.01f || h * scale < crop.height() + 0.01f)
            // Translation plus half the scaled size puts the picture's centre on the rect's
            // centre.
            assertEquals(crop.exactCenterX(), v[2] + w * scale / 2, 0.01f)
            assertEquals(crop.exactCenterY(), v[5] + h * scale / 2, 0.01f)
            // The expected value is the larger of the cover scale and min(2048/w, 2048/h), the
            // scale at which the longer side reaches 2048. That is 2.56 for 800×200 and about
            // 0.683 for 100×3000.
            assertEquals(maxOf(scale, minOf(2048f / w, 2048f / h)), screen.d.d, 0.0001f)
        }
    }

    @Test
    fun wechatPayGetsAnOrderAndShowsItUnpaid() {
        val screen = Robolectric.buildActivity(ChoosePayActivity::class.java).setup().get()
        // The WeChat button asks the server for an order; the result text turns to pay_unpaid when
        // the answer comes back.
        screen.findViewById<TextView>(R.id.btn_pay_wechat).performClick()
        val result = screen.findViewById<TextView>(R.id.tv_pay_result)
        waitUntil { result.text == app.getString(R.string.pay_unpaid) }
        val order = apiServer.services.orders.last()
        // The recorded order carries the selected option's title, the method and the unpaid
        // status.
        assertEquals(listOf(screen.selectedOption!!.title, "wechat", "unpaid"), listOf(order["option"], order["method"], order["status"]))
    }

    @Test
    fun lockFileSendsTheFirstRunRequestOrTheStartupEvent() {
        val services = apiServer.services
        val lock = File(app.filesDir, "tracking/qb_tracking_attr_file_lock")
        waitUntil { lock.exists() } // the app's own start took the first-run path
        // Deleting the lock makes the next run take the first-run path again, which writes the
        // lock back. The run after that finds the lock and sends the startup event.
        lock.delete()
        DispatchRunnable(AttributionClient(), app, 3).run()
        waitUntil { lock.exists() }
        // Counting before the second run lets the wait see only the new event.
        val startups = services.startups.size
        DispatchRunnable(AttributionClient(), app, 3).run()
        waitUntil { services.startups.size > startups }
        val event = JSONObject(services.startups.last())
        // The event is named startup and carries the device id the test environment reports, plus
        // appId and ipv6.
        assertEquals(listOf("startup", "robolectric-device"), listOf(event.getString("event"), event.getString("smDid")))
        assertTrue(event.has("appId") && event.has("ipv6"))
        // The status of that request is logged separately, with 200 and the app version.
        waitUntil { services.logs.any { it.contains("cs_startup_status") && it.contains("200") } }
        assertEquals("1.0.0", JSONObject(services.logs.last { it.contains("cs_startup_status") }).getString("appVersion"))
    }

    @Test
    fun attributionRetriesUntilAnsweredThenStops() {
        val services = apiServer.services
        for ((platform, label) in listOf("toutiao" to "ad", "zr" to "zr")) {
            // With no platform on record for this device, the answers don't finish the request, so
            // it keeps trying.
            services.attribute(DeviceConfigure.getQID(), null)
            val request = AttributionRequest(RetrofitClient.baseUrl() + "attribution")
            // Attempts start by posting this runnable, with 6, to the request's own handler.
            request.handler.post(DeferredTaskRunnable(request, app, 6))
            // retries wait for the clock, which only moves when the test moves it
            waitUntil { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); request.attemptCount >= 2 }
            // Once a platform is recorded, the next answer finishes the request.
            services.attribute(DeviceConfigure.getQID(), platform)
            waitUntil { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); request.finished.get() }
            // After finishing, 2 s of clock and 200 ms of real time bring no further attempt,
            // which shows retrying has stopped.
            val attempts = request.attemptCount
            ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
            Thread.sleep(200)
            assertEquals(attempts, request.attemptCount)
            // The attribution log names the label for the platform: ad for toutiao, zr for zr.
            assertTrue(services.logs.any { it.contains("client_attributed_http") && it.contains(label) })
        }
    }

    @Test
    fun alipayComesBackUnpaidAndAWeChatOrderMustBeJson() {
        // Opened with from = 2, unlike the WeChat test, which passes no intent extras.
        val screen = Robolectric.buildActivity(ChoosePayActivity::class.java, Intent().putExtra("from", 2)).setup().get()
        apiServer.baseUrl()
        // Alipay, like WeChat, ends unpaid, and the order is recorded with method alipay.
        screen.findViewById<TextView>(R.id.btn_pay_alipay).performClick()
        val result = screen.findViewById<TextView>(R.id.tv_pay_result)
        waitUntil { result.text == app.getString(R.string.pay_unpaid) }
        assertEquals("alipay", apiServer.services.orders.last()["method"])

        // A helper with an empty callback, used only to feed order strings to DispatchRunnable.
        val helper = WxPayHelper(screen) {}
        // Text that is not JSON throws JSONException straight out of run().
        assertThrows(JSONException::class.java) { DispatchRunnable("not json", helper).run() }
        // No assertion follows: reaching the end without an exception is the check.
        DispatchRunnable("{\"appid\":\"a\"}", helper).run() // missing keys become empty
    }

    @Test
    fun infoReachesOnlyAnAttachedView() {
        val seen = mutableListOf<String>()
        val presenter = InfoPresenter()
        presenter.attachView(object : InfoView {
            override fun onRequestFinished() { seen += "finished" }
            override fun showInfo(info: String) { seen += info }
        })
        // deliver posts to the main looper, so nothing arrives until idle(). The view gets
        // onRequestFinished before the info.
        presenter.deliver("hello")
        idle()
        presenter.detachView()
        // After detachView, the delivery of late is dropped, so seen keeps only the first two
        // entries.
        presenter.deliver("late")
        idle()
        assertEquals(listOf("finished", "hello"), seen)
    }
}
