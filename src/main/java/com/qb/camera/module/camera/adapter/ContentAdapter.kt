/*
 * Binds content items as rounded thumbnails with a 5f radius and an optional title. The title view
 * is hidden when the title is empty. The row at selectedPosition gets the bg_feature_select
 * background, and every other row has its background cleared.
 */
package com.qb.camera.module.camera.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R
import entity.ContentItem
import image.loadRoundedImage

/**
 * 内容列表
 */
class ContentAdapter(list: ArrayList<ContentItem>?) :
    BaseQuickAdapter<ContentItem, BaseViewHolder>(R.layout.adapter_content, list) {
    /**
     * Setting this does not refresh the list, so callers must notify the adapter for the old and
     * new rows to rebind.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: ContentItem) {
        val ll = holder.getView<LinearLayout>(R.id.content_ll)
        loadRoundedImage(item.imageUrl, holder.getView(R.id.content_iv), 5f)
        if (item.title.isNotEmpty()) {
            holder.setText(R.id.content_tv, item.title)
            holder.setGone(R.id.content_tv, false)
        } else {
            holder.setGone(R.id.content_tv, true)
        }
        if (holder.layoutPosition == selectedPosition) {
            ll.setBackgroundResource(R.drawable.bg_feature_select)

        } else {
            ll.setBackgroundResource(0)
        }
    }
}
