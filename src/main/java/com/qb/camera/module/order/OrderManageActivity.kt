/*
 * Builds one equal-width tab per title of the order_tabs array, above a ViewPager with as many
 * pages. Page changes drive the selection: a click on any tab but the first sets the pager's page,
 * and the page listener then records [currentTab] and redraws the tabs through [updateTabState].
 */
package com.qb.camera.module.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.listener.ClickDispatcher
import com.qb.camera.databinding.ActivityOrderManageBinding
import com.shuke.qwqpa.R

/**
 * The orders screen, one tab a page: a tab's title selects its page, and so does paging.
 */
class OrderManageActivity : AppCompatActivity() {

    lateinit var binding: ActivityOrderManageBinding

    var currentTab = 0

    private val tabs = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_order_manage, null)
        // The binding is built by hand from the inflated root and its pager, so both refer to the
        // view set as content.
        binding = ActivityOrderManageBinding(root, root.findViewById(R.id.viewPager))
        setContentView(root)
        val titles = resources.getStringArray(R.array.order_tabs)
        val tabRow = root.findViewById<LinearLayout>(R.id.ll_tabs)
        for ((index, title) in titles.withIndex()) {
            val tab = TextView(this)
            tab.text = title
            tab.setTextColor(ContextCompat.getColorStateList(this, R.color.order_tab_text))
            // The first tab's click goes to the dispatcher; every other tab moves the pager to its
            // own index.
            tab.setOnClickListener(if (index == 0) ClickDispatcher(this, 3) else View.OnClickListener { binding.viewPager.currentItem = index })
            // Width 0 with weight 1 shares the row equally among the tabs.
            tabRow.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(tab)
        }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = titles.size

            // Each page object is its own view, so identity is the match.
            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TextView(container.context).apply { setText(R.string.state_empty_text); container.addView(this) }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabState(position == 0)
            }
        })
        // The listener does not report the page shown at start, so the first tab is marked here.
        updateTabState(true)
    }

    /** Marks the first tab selected, or the other one. */
    fun updateTabState(selectFirst: Boolean) {
        // Tab 0 is selected exactly when selectFirst is true, and every other tab exactly when it
        // is false; on page 0 only tab 0 is marked.
        tabs.forEachIndexed { index, tab -> tab.isSelected = (index == 0) == selectFirst }
    }
}
