/*
 * Wraps a compose picture screen as a no-argument function, so a click handler can call its
 * reselect method.
 */
package actions

import com.qb.camera.module.compose.ui.PictureRequestActivity

/**
 * A compose screen's answer to a picture without a face: back to the picture chooser, the screen finished.
 */
class ReselectPhotoAction(private val screen: PictureRequestActivity<*>) : () -> Unit {
    override fun invoke() = screen.reselect()
}
