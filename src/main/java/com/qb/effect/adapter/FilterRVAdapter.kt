/*
 * Holds the list given to [setItems] and redraws every row on each change; each row is a text
 * showing the item's title.
 */
package com.qb.effect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.shuke.qwqpa.R
import model.EffectItem

/**
 * Rows of effect items (filters or beauty items); a click goes to [onClick].
 */
class FilterRVAdapter(private val onClick: (EffectItem) -> Unit) : RecyclerView.Adapter<FilterRVAdapter.Holder>() {

    private var items: List<EffectItem> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(list: List<EffectItem>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * The item_sticker layout's root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        // Reset on every bind, so a recycled row reports the item now shown in it.
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
