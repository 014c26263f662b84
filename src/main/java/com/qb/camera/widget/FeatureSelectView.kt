/*
 * Wraps a horizontal RecyclerView. [setFeatures] replaces its adapter for each new feature list
 * and hands the parent title to the click handler. [locked], [listener] and [hideListener] are
 * public fields for callers to set. [setContentSelection] only redraws the adapter's mark.
 */
package com.qb.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.ClickHandlerResolver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.featureview.HideFeatureViewAction
import com.qb.camera.module.camera.adapter.ContentAdapter
import entity.ContentItem
import v4.FeatureItem

/**
 * A row of features under a parent title; a click selects one unless the view is locked.
 */
class FeatureSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    var locked = false

    @JvmField
    var listener: OnFeatureSelectListener? = null

    @JvmField
    var features: List<FeatureItem> = emptyList()

    /**
     * -1 means no feature is selected; [setFeatures] resets to it.
     */
    @JvmField
    var selectedPosition = -1

    @JvmField
    var contentAdapter: ContentAdapter? = null

    var hideListener: OnHideListener? = null

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    init {
        addView(recyclerView)
    }

    fun setFeatures(parentTitle: String, items: List<FeatureItem>) {
        features = items
        selectedPosition = -1
        // The items are copied into a new list, so later changes to [items] do not reach the
        // adapter.
        contentAdapter = ContentAdapter(ArrayList<ContentItem>(items)).also {
            it.setOnItemClickListener(ClickHandlerResolver(this, parentTitle, 0))
            recyclerView.adapter = it
        }
    }

    fun setContentSelection(position: Int) {
        // Does nothing before [setFeatures] has made an adapter.
        contentAdapter?.let {
            it.selectedPosition = position
            // The whole list rebinds, so the old mark and the new mark both update.
            it.notifyDataSetChanged()
        }
    }

    fun hide() {
        HideFeatureViewAction(this)()
    }

    interface OnFeatureSelectListener {
        fun onLockedClick()

        fun onFeatureSelected(position: Int)
    }

    interface OnHideListener {
        fun onHide(view: FeatureSelectView)
    }
}
