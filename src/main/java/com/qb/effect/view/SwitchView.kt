/*
 * Keeps one on/off flag and draws from it: a rounded track, green when on and gray when off, with
 * a white knob at the right or left end. setOpened only redraws, while toggle also tells the
 * listener.
 */
package com.qb.effect.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch, drawn as a track with its knob at the on or off end.
 */
class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnStateChangedListener {
        fun onStateChanged(view: SwitchView, opened: Boolean)
    }

    private var opened = false

    private var listener: OnStateChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Changes the state without telling the listener, for changes made in code.
     */
    fun setOpened(opened: Boolean) {
        this.opened = opened
        invalidate()
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener) {
        this.listener = listener
    }

    fun toggle() {
        setOpened(!opened)
        // The listener is told after the flip and receives the new state.
        listener?.onStateChanged(this, opened)
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (opened) Color.rgb(0x4C, 0xAF, 0x50) else Color.GRAY
        // The corner radius is half the height, so both ends of the track are round.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // The knob's radius is half the height minus 2 px; on a 40 px tall, 80 px wide view its
        // center sits at x 60 when on and x 20 when off.
        canvas.drawCircle(if (opened) width - h / 2 else h / 2, h / 2, h / 2 - 2, paint)
    }
}
