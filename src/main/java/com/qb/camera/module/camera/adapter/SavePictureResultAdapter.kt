/*
 * Binds template items as a rounded image with radius 5f plus a title. As a
 * LoadMoreModuleProvider, it returns a LoadMoreLoader built around whatever adapter it is passed.
 */
package com.qb.camera.module.camera.adapter

import android.util.Log
import bean.TemplateItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R
import image.loadRoundedImage
import app.listener.LoadMoreLoader
import app.listener.LoadMoreModuleProvider

/**
 * 模版列表
 */
class SavePictureResultAdapter protected constructor() :
    BaseQuickAdapter<TemplateItem, BaseViewHolder>(0, null), LoadMoreModuleProvider {
    override fun convert(holder: BaseViewHolder, item: TemplateItem) {
        Log.i("jdoe", "TempleteAdapter position ${getItemPosition(item)}")
        loadRoundedImage(item.image, holder.getView(R.id.img), 5f)
        holder.setText(R.id.tvTitle, item.title)
    }

    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): LoadMoreLoader {
        return LoadMoreLoader(adapter)
    }

}
