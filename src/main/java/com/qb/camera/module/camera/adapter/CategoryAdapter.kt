/*
 * Binds category names as text rows and highlights one of them. The row whose layout position
 * equals selectedPosition gets white text, and every other row gets color_white_60. Callers change
 * the highlight through selectPosition.
 */
package com.qb.camera.module.camera.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R

/**
 * 分类选择
 */
class CategoryAdapter(list: ArrayList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_category, list) {
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.category_tv, item)
        if (holder.layoutPosition == selectedPosition) {
            holder.setTextColor(
                R.id.category_tv,
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            )
        } else {
            holder.setTextColor(
                R.id.category_tv,
                ContextCompat.getColor(holder.itemView.context, R.color.color_white_60)
            )
        }
    }

    /**
     * Rebinds every row, not just the two that change. For example, moving from 0 to 3 turns row 0
     * to color_white_60 and row 3 to white.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
