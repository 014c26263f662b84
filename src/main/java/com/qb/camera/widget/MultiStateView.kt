/*
 * Adds one view per non-content state after inflation. [show] then walks all children: a state
 * view is visible only when it is the current state's view, and any other child only in the
 * content state.
 */
package com.qb.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.shuke.qwqpa.R

/**
 * Shows its children (the content), or in their place a loading, empty or error view.
 */
class MultiStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class State { CONTENT, LOADING, EMPTY, ERROR }

    var state = State.CONTENT
        private set

    /**
     * Made with the view, before any child exists. There is no view for CONTENT, so the content
     * state shows none of them.
     */
    private val stateViews = mapOf(
        State.LOADING to ProgressBar(context),
        State.EMPTY to stateText(R.string.state_empty_text),
        State.ERROR to stateText(R.string.state_error_text)
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added only here, after the XML children, so a view built in code without inflation never
        // gets them. show then hides them at once while the state is content.
        stateViews.values.forEach { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
        show(state)
    }

    fun showContent() = show(State.CONTENT)

    fun showLoading() = show(State.LOADING)

    fun showEmpty() = show(State.EMPTY)

    fun showError() = show(State.ERROR)

    private fun show(newState: State) {
        state = newState
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Views are compared by identity. For LOADING, for example, the progress bar shows
            // while the texts and the content hide.
            val shown = if (child in stateViews.values) stateViews[newState] === child else newState == State.CONTENT
            child.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    private fun stateText(text: Int) = TextView(context).apply { setText(text) }
}
