/*
 * Keeps the effect screen's Settings, which default to beauty on and 1280x720. The setting
 * listeners change them in place and then call listener.onSettingsChanged. It also inflates
 * popup_setting, whose root must be a BubbleLayout, and wraps it in a focusable, wrap-content
 * PopupWindow. BubbleLayout draws a white triangular arrow beneath its children.
 */
package setting

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.shuke.qwqpa.R

/**
 * The effect screen's settings (resolution, beauty, performance) and the popup that edits them.
 */
class SettingMenu(val context: Context) {

    enum class Option { RESOLUTION, BEAUTY, PERFORMANCE }

    class Settings {
        var beautyOn = true
        var resolution = Point(1280, 720)
    }

    interface Listener {
        fun onSettingsChanged(settings: Settings)
    }

    val settings = Settings()

    var listener: Listener? = null

    /**
     * Inflated with no parent, so the layout root's own layout params are not applied. It must be
     * initialised before popup, which casts it.
     */
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.popup_setting, null)

    val popup = Popup(context, rootView as BubbleLayout)

    class Popup(val context: Context, val bubbleLayout: BubbleLayout) :
        PopupWindow(bubbleLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    /** A panel with an arrow on its top edge ([arrowDirection] 1) at [arrowPosition] px from its left. */
    class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
        var arrowPosition = 0f
        var arrowDirection = 0
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

        // Overrides dispatchDraw rather than onDraw, because a ViewGroup without a background
        // skips onDraw. The arrow is painted first, so children that overlap its top ARROW pixels
        // cover it.
        override fun dispatchDraw(canvas: Canvas) {
            // With arrowPosition 100, the triangle's corners are (84,16), (100,0) and (116,16) in
            // pixels; any other direction draws nothing.
            if (arrowDirection == 1) {
                canvas.drawPath(Path().apply {
                    moveTo(arrowPosition - ARROW, ARROW)
                    lineTo(arrowPosition, 0f)
                    lineTo(arrowPosition + ARROW, ARROW)
                    close()
                }, paint)
            }
            super.dispatchDraw(canvas)
        }

        companion object {
            const val ARROW = 16f
        }
    }
}
