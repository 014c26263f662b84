/*
 * Binds each home entry's title into the quick-link row layout; the rest of the list behaviour
 * comes from BaseQuickAdapter.
 */
package com.qb.camera.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.camera.module.home.model.bean.HomeDataV2Entity
import com.shuke.qwqpa.R

/**
 * The home screen's quick links.
 */
class HomeQuickLinkAdapter(data: MutableList<HomeDataV2Entity>?) :
    BaseQuickAdapter<HomeDataV2Entity, BaseViewHolder>(R.layout.adapter_quick_link, data) {
    override fun convert(holder: BaseViewHolder, item: HomeDataV2Entity) {
        // A null title leaves the text empty.
        holder.setText(R.id.quick_link_tv, item.title)
    }
}
