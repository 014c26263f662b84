/*
 * Row holder for a quick-link block that sets up two lists and an expand label, and can play a
 * frame animation on that label. The second list gets a two-column spaced grid at construction. A
 * click on the label goes to a ClickDispatcher built with this holder and 2.
 */
package com.qb.camera.module.home.adapter.holder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickDispatcher
import com.qb.camera.module.home.model.bean.HomeDataV2Entity
import com.qb.camera.widget.GridSpacingItemDecoration
import com.shuke.qwqpa.R

class QuickLinkViewHolder(
    view: View,
    @JvmField val listener: OnQuickLinkClickListener
) : RecyclerView.ViewHolder(view) {

    val recyclerView: RecyclerView = view.findViewById(R.id.rvQuickLink)
    val quickLinkRecycler2: RecyclerView = view.findViewById(R.id.rvQuickLink2)
    val moreText: AppCompatTextView = view.findViewById(R.id.expandTv)

    var moreItems: ArrayList<HomeDataV2Entity> = arrayListOf()
    val foldCount: Int = 8

    init {
        // Only the second list gets a layout manager here; the first is left unconfigured by this
        // holder.
        setGrid(quickLinkRecycler2, 2, R.dimen.dp_10)
        moreText.setOnClickListener(ClickDispatcher(this, 2))
    }

    /**
     * The dimension is converted to pixels and cut to a whole number. Each call adds another
     * decoration, so call it once per list.
     */
    fun setGrid(recyclerView: RecyclerView, span: Int, space: Int) {
        val context = itemView.context
        val glManager = object : GridLayoutManager(context, span) {}
        recyclerView.layoutManager = glManager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(span, itemView.context.resources.getDimension(space).toInt())
        )
    }

    fun startIconAnim(icon:Int){
        // The resource must be an animation-list, or the cast below throws. Bounds are set by hand
        // because setCompoundDrawables does not size the drawable.
        val expandIcon = itemView.context.resources.getDrawable(icon)
        expandIcon.setBounds(0, 0, expandIcon.minimumWidth, expandIcon.minimumHeight)
        moreText.setCompoundDrawables(expandIcon,null,null,null)
        val animated = moreText.compoundDrawables[0] as AnimationDrawable
        animated.start()
    }

    interface OnQuickLinkClickListener {
        fun onQuickLinkClick(entity: HomeDataV2Entity)
    }

    companion object {
        const val initialState = 0
    }
}
