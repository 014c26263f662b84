/*
 * Binds each pay option's title into a category row and marks the row at [selectedPosition] with
 * the selected background.
 */
package com.qb.camera.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R
import f5.PayOption

/**
 * The pay options; the selected one is drawn selected.
 */
class ChoosePayAdapter(data: MutableList<PayOption>?) :
    BaseQuickAdapter<PayOption, BaseViewHolder>(R.layout.adapter_category, data) {

    @JvmField
    var lastPosition = 0

    @JvmField
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: PayOption) {
        holder.setText(R.id.category_tv, item.title)
        // Resource 0 clears the background, so a recycled row that was selected before loses the
        // mark.
        holder.itemView.setBackgroundResource(if (holder.layoutPosition == selectedPosition) R.drawable.bg_feature_select else 0)
    }
}
