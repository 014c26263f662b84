/*
 * Loads each demo item's image URL into its row with Glide. Every row except the last gets a dp_4
 * end margin, so the final image sits flush at the end.
 */
package com.qb.camera.module.camera.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R
import entity.DemoItem

/**
 * 示例图片列表
 */
class DemoAdapter(data: ArrayList<DemoItem>) :
    BaseQuickAdapter<DemoItem, BaseViewHolder>(R.layout.adapter_demo_item, data) {
    override fun convert(holder: BaseViewHolder, item: DemoItem) {
        val iv: ImageView = holder.getView(R.id.demo_iv)
        val url = item.imageUrl
        Glide.with(iv.context).load(url).into(iv)
        // The margin is written in both branches because recycled views keep their old params.
        // With 3 items, positions 0 and 1 get dp_4 and position 2 gets 0.
        val lp = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
        // 最后一个 右 +0dp
        if (holder.layoutPosition != data.size - 1)
            lp.marginEnd = holder.itemView.context.resources.getDimension(R.dimen.dp_4).toInt()
        else
            lp.marginEnd = 0
        holder.itemView.layoutParams = lp
    }

}
