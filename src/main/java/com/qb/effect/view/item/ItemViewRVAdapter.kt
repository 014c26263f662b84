/*
 * Binds each sticker to one TextView showing its title with the icon above it, and shows the
 * material's state through view states: enabled when there is no material or it is downloaded,
 * activated while it downloads, and selected as the callback says. A click reports the holder's
 * current position, not the position it was bound at.
 */
package com.qb.effect.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shuke.qwqpa.R
import resources.ResourceManager
import sticker.StickerItem

/**
 * Sticker rows: the title, marked while its material downloads or is missing, and the selection.
 */
class ItemViewRVAdapter(private val items: ArrayList<StickerItem>?, private val callback: Callback) :
    RecyclerView.Adapter<ItemViewRVAdapter.Holder>() {

    interface Callback {
        fun isSelected(position: Int): Boolean

        fun onItemClick(item: StickerItem, position: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * With a null list getItemCount is 0, so this line is only reached when items exist.
         */
        val item = items!![position]
        val material = item.material
        holder.text.text = item.title
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
        /**
         * A sticker without a material counts as ready.
         */
        holder.text.isEnabled = material == null || ResourceManager.isDownloaded(material)
        holder.text.isActivated = material != null && material.isDownloading
        holder.text.isSelected = callback.isSelected(position)
        /**
         * bindingAdapterPosition follows moves made since binding, and it is NO_POSITION (-1) if
         * the row has since been removed.
         */
        holder.text.setOnClickListener { callback.onItemClick(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
