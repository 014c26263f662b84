/*
 * Routes a View click to the behavior chosen by kind and casts target to the type that kind
 * expects, so a mismatched pair throws ClassCastException. Kind 0 retries loading on a
 * LoadMoreLoader, 1 hands off to ComposePictureActivity, 2 folds or unfolds a quick-link list, 3
 * returns an order screen to its first tab, and any other value closes an update dialog. The fold
 * branch changes the adapter's list in place before sending range notifications, because those
 * notifications describe positions in the already-changed list.
 */
package app.listener

import android.text.TextUtils
import android.view.View
import app.config.PrefsStore
import app.loadmore.LoadMoreStatus
import app.log.Logger
import app.update.UpdateDialog
import com.qb.camera.App
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.home.adapter.HomeQuickLinkAdapter
import com.qb.camera.module.home.adapter.holder.QuickLinkViewHolder
import com.qb.camera.module.order.OrderManageActivity
import com.shuke.qwqpa.R
import com.umeng.analytics.MobclickAgent

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Only Fail and Complete retry through loadMoreFail; clicks during Loading or End do
            // nothing.
            0 -> {
                val loader = target as LoadMoreLoader
                val state = loader.loadState
                if (state == LoadMoreStatus.Fail) {
                    loader.loadMoreFail()
                } else if (state == LoadMoreStatus.Complete) {
                    loader.loadMoreFail()
                }
            }
            1 -> (target as ComposePictureActivity).handleClick()
            2 -> {
                val holder = target as QuickLinkViewHolder
                val adapter = holder.recyclerView.adapter as HomeQuickLinkAdapter
                // Unfolds when the label shows the same text the collapse branch sets and the list
                // holds exactly foldCount items; otherwise a longer list is folded back.
                if (holder.moreText.text == "\u70b9\u51fb\u67e5\u770b\u66f4\u591a"
                    && adapter.data.size == holder.foldCount
                ) {
                    if (PrefsStore.analyticsEnabled && (!TextUtils.isEmpty("YOUR_UMENG_APP_KEY")
                                || !TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))
                    ) {
                        MobclickAgent.onEvent(App.getContext(), "home_view_more_click")
                        Logger.log("um eventId\uff1ahome_view_more_click")
                    }
                    holder.moreText.text = "\u70b9\u51fb\u6536\u8d77"
                    holder.startIconAnim(R.drawable.anim_contract_icon)
                    // Appends the folded items and notifies the inserted range
                    val newData = holder.moreItems
                    adapter.data.addAll(newData)
                    // For example, foldCount 4 and 6 more items grow the list to 10 and start is
                    // 4; with a header, 6 insertions are reported from adapter position 5.
                    val start = adapter.data.size - newData.size
                    adapter.notifyItemRangeInserted((if (adapter.hasHeaderLayout()) 1 else 0) + start, newData.size)
                    // Every item came from this append only when foldCount is 0, and then the
                    // whole list is redrawn.
                    if (adapter.data.size == newData.size) {
                        adapter.notifyDataSetChanged()
                    }
                } else if (adapter.data.size > holder.foldCount) {
                    if (PrefsStore.analyticsEnabled && (!TextUtils.isEmpty("YOUR_UMENG_APP_KEY")
                                || !TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))
                    ) {
                        MobclickAgent.onEvent(App.getContext(), "home_retract_click")
                        Logger.log("um eventId\uff1ahome_retract_click")
                    }
                    holder.moreText.text = "\u70b9\u51fb\u67e5\u770b\u66f4\u591a"
                    holder.startIconAnim(R.drawable.anim_load_more_icon)
                    // The size is read before removal because the range notification below needs
                    // the old count.
                    val itemCount = adapter.data.size
                    // Removing from the end downward leaves each lower index unchanged.
                    for (i in adapter.data.size - 1 downTo 0) {
                        if (i >= holder.foldCount) {
                            adapter.data.removeAt(i)
                        }
                    }
                    val foldCount = holder.foldCount
                    // For example, itemCount 10 and foldCount 4 removes positions 4 through 9, six
                    // items, shifted by one when a header occupies adapter position 0.
                    adapter.notifyItemRangeRemoved(adapter.headerLayoutCount + foldCount, itemCount - foldCount)
                }
            }
            3 -> {
                val activity = target as OrderManageActivity
                // Choosing the tab that is already current does nothing.
                if (activity.currentTab != 0) {
                    activity.currentTab = 0
                    activity.updateTabState(true)
                    // Passing false moves to the page without smooth scrolling.
                    activity.binding.viewPager.setCurrentItem(activity.currentTab, false)
                }
            }
            else -> {
                val updateDialog = target as UpdateDialog
                // The dialog, the preferences and the static context are asserted non-null, and
                // any null throws NullPointerException.
                updateDialog.dialog!!.dismiss()
                if (updateDialog.rememberVersion) {
                    val editor = updateDialog.preferences?.edit()!!
                    val key = UpdateDialog.context!!.resources.getString(R.string.versionName)
                    // Stores the current version string under the key read from the versionName
                    // resource; commit writes synchronously.
                    editor.putString(key, PrefsStore.versionInfo?.version)
                    editor.commit()
                }
            }
        }
    }
}
