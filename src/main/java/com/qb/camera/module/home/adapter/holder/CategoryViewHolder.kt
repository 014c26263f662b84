/*
 * Row holder that looks up the HomeMasterplateLayout once at creation and exposes it for the
 * adapter to fill.
 */
package com.qb.camera.module.home.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.module.home.ui.HomeMasterplateLayout
import com.shuke.qwqpa.R

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val masterplateLayout: HomeMasterplateLayout = view.findViewById(R.id.layoutHomeMasterplate)
}
