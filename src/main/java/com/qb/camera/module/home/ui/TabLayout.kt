/*
 * Lays out its items in one horizontal row. [TabLayoutAdapter] keeps the selected index and marks
 * only that tab's view selected.
 */
package com.qb.camera.module.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.camera.core.impl.ItemClickResolver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R

/**
 * A row of tabs; a click on another tab selects it.
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    class TabLayoutAdapter(titles: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_category, titles) {

        /**
         * Starts at 0, so the first tab is selected before any click.
         */
        var selectedPosition = 0

        init {
            setOnItemClickListener(ItemClickResolver(this, 1))
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.category_tv, item)
            // Set on every bind, so a recycled view does not keep an old selection.
            holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        }

        fun onTabSelected(position: Int) {
            val last = selectedPosition
            selectedPosition = position
            // Only the old and new rows rebind; when they are the same row, it is simply rebound
            // twice.
            notifyItemChanged(last)
            notifyItemChanged(position)
        }
    }
}
