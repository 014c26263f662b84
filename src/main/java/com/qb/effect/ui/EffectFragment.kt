/*
 * Builds the board: two fixed buttons, one tab label per title, and one child fragment per entry
 * of fragmentList, all in one container and switched by hide and show. fragmentList and titleList
 * must be set before the view is made, and they are matched by index. Filter and beauty clicks
 * arrive through BoardCallback and go out to effectListener, while reset clears the beauty choices
 * and the sticker selections.
 */
package com.qb.effect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import board.EffectTabList
import com.qb.effect.ar.struct.CategoryData
import com.qb.effect.base.EffectSources
import com.shuke.qwqpa.R
import listener.ClickEventListener
import model.EffectItem

/**
 * The effect board: one child list per tab, one shown at a time; what is chosen goes to
 * [effectListener], clicks on the board's own buttons to [clickListener].
 */
class EffectFragment : Fragment(), BoardCallback {

    interface EffectListener : TabStickerFragment.StickerListener {
        fun onIntensityChanged(intensity: Float)

        fun onItemsChanged(effect: Set<EffectItem?>?)

        fun onItemChanged(item: EffectItem)

        fun onEffectKeyChanged(key: String?)

        fun onShowTips(title: String?, tips: String?)

        fun onReset()
    }

    var fragmentList: MutableList<Fragment>? = null
    var titleList: MutableList<String>? = null
    var effectSources: EffectSources? = null
    var effectBuilder: EffectSources? = null
    var stickerData: CategoryData? = null
    var selectedItems: HashSet<EffectItem> = HashSet()
    var tabs: EffectTabList = EffectTabList()
    var effectListener: EffectListener? = null
    var clickListener: ClickEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_effect, container, false)
        // Both buttons pass the clicked view itself, so a listener can tell them apart by its id.
        for (id in intArrayOf(R.id.iv_close_board, R.id.img_default)) {
            view.findViewById<View>(id).setOnClickListener { clickListener?.onClickEvent(it) }
        }
        val tabRow = view.findViewById<LinearLayout>(R.id.ll_board_tabs)
        // Labels are added in title order, so label i is child i of the row, which showChild
        // relies on when it marks the selected tab.
        titleList?.forEachIndexed { index, title ->
            tabRow.addView(TextView(inflater.context).apply {
                text = title
                setTextColor(ContextCompat.getColorStateList(inflater.context, R.color.sticker_text))
                // These padding values are pixels, not dp.
                setPadding(24, 12, 24, 12)
                setOnClickListener { showChild(index) }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If fragmentList is not set, nothing is added and no tab is shown.
        val children = fragmentList ?: return
        val ft = childFragmentManager.beginTransaction()
        children.forEach { ft.add(R.id.fl_board_children, it) }
        // commitNow attaches the children before showChild runs its own transaction, so its hide
        // and show calls find them in place.
        ft.commitNow()
        showChild(0)
    }

    /**
     * Shows only the child at index and hides the others; an index out of range hides all of them
     * and marks no tab. Labels beyond the size of fragmentList are never updated.
     */
    fun showChild(index: Int) {
        val ft = childFragmentManager.beginTransaction()
        val tabs = view?.findViewById<LinearLayout>(R.id.ll_board_tabs)
        fragmentList?.forEachIndexed { i, child ->
            if (i == index) ft.show(child) else ft.hide(child)
            // Setting isSelected lets the label's color state list highlight the current tab.
            tabs?.getChildAt(i)?.isSelected = i == index
        }
        ft.commitNow()
    }

    override fun onFilterSelected(item: EffectItem) {
        // A filter sends its node path as the effect key, then its intensity, then its title as a
        // tip, in that order.
        effectListener?.onEffectKeyChanged(item.node.path)
        effectListener?.onIntensityChanged(item.intensity)
        effectListener?.onShowTips(item.title, null)
    }

    override fun onBeautySelected(item: EffectItem) {
        // add returns false when the item is already chosen, so a second click on the same item
        // removes it; EffectItem defines no equals, so items are matched by identity.
        if (!selectedItems.add(item)) selectedItems.remove(item)
        // The same live set is passed every time, so the listener sees later changes to it.
        effectListener?.onItemsChanged(selectedItems)
        effectListener?.onItemChanged(item)
        effectListener?.onShowTips(item.title, null)
    }

    /** Clears what was chosen and redraws the sticker lists. */
    fun reset() {
        selectedItems.clear()
        // Only StickerFragment children go back to their first row; the filter and beauty lists
        // keep their own state.
        fragmentList?.filterIsInstance<StickerFragment>()?.forEach {
            it.selectedPosition = 0
            it.adapter?.notifyDataSetChanged()
        }
        // The listener is told last, after the local state has already been cleared.
        effectListener?.onReset()
    }
}

/** What the effect board's child lists report. */
interface BoardCallback {
    fun onFilterSelected(item: EffectItem)

    fun onBeautySelected(item: EffectItem)
}
