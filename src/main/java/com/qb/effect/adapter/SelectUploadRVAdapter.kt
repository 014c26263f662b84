/*
 * Shows each button item as an ImageView of its icon, all sized from one dimension. A click passes
 * the item to [onClick].
 */
package com.qb.effect.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import model.ButtonItem

/**
 * The upload picker's buttons, each shown as its icon; a click goes to [onClick].
 */
class SelectUploadRVAdapter(private val onClick: (ButtonItem) -> Unit) : RecyclerView.Adapter<SelectUploadRVAdapter.Holder>() {

    private var items: List<ButtonItem> = emptyList()

    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    fun setItems(list: List<ButtonItem>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Square: width and height both take the size_upload_button dimension, in pixels.
        val size = parent.resources.getDimensionPixelSize(com.shuke.qwqpa.R.dimen.size_upload_button)
        return Holder(ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        // Reset on every bind, so a recycled view reports the item now bound to it.
        holder.icon.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
