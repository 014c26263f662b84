/*
 * Row holder that finds the banner pager, typed to HomeDataV2Entity pages, and exposes it so the
 * adapter can bind it.
 */
package com.qb.camera.module.home.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.module.home.model.bean.HomeDataV2Entity
import com.shuke.qwqpa.R
import com.zhpan.bannerview.BannerViewPager

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val bannerViewPager: BannerViewPager<HomeDataV2Entity> = view.findViewById(R.id.banner_vp)

    init {
        view.findViewById<TextView>(R.id.feature_name_tv)
    }

    companion object {
        /**
         * Zero-based, so it names the first page.
         */
        const val initialPage = 0
    }
}
