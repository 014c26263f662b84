/*
 * Wraps a compose picture screen as a no-argument function, so a click handler can call its
 * request method again.
 */
package actions

import com.qb.camera.module.compose.ui.PictureRequestActivity

/**
 * A compose screen's retry (after a busy server or a network fault): sends the same request again.
 */
class RetryAction(private val screen: PictureRequestActivity<*>) : () -> Unit {
    override fun invoke() = screen.request()
}
