/*
 * Shows its masterplates as a two-column grid of titles. The adapter is made with the fragment and
 * outlives each view, so the items it holds survive a rebuilt view.
 */
package com.qb.camera.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.ItemClickResolver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuke.qwqpa.R
import f5.PageTemplateEntity

/**
 * One page of masterplates; a click opens or selects the template.
 */
class MasterplateItemFragment : Fragment() {

    /**
     * Reuses the quick-link row layout and shows only each template's title.
     */
    val adapter = object : BaseQuickAdapter<PageTemplateEntity, BaseViewHolder>(R.layout.adapter_quick_link) {
        override fun convert(holder: BaseViewHolder, item: PageTemplateEntity) {
            holder.setText(R.id.quick_link_tv, item.title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set again on every view creation; each call replaces the previous listener.
        adapter.setOnItemClickListener(ItemClickResolver(this, 3))
        // A new RecyclerView is built each time, with the same adapter attached to it.
        return RecyclerView(inflater.context).also {
            it.layoutManager = GridLayoutManager(inflater.context, 2)
            it.adapter = adapter
        }
    }
}
