/*
 * Lets one object answer a future resolver, a list click listener and an OkHttp event-listener
 * factory, with kind choosing the behaviour inside the first two. Resolver calls forward target
 * and the completer to static helpers. Item clicks either open a template page or switch a tab.
 */
package androidx.camera.core.impl

import android.content.Intent
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.camera.module.compose.ui.TemplateCategoryActivity
import com.qb.camera.module.home.ui.MasterplateItemFragment
import com.qb.camera.module.home.ui.TabLayout
import f5.PageTemplateEntity
import m1.Analytics
import okhttp3.Call
import okhttp3.EventListener
import org.greenrobot.eventbus.EventBus
import p4.TemplateSelectedEvent

/**
 * Handles several unrelated callbacks on [target]; [kind] selects which behaviour applies.
 */
class ItemClickResolver(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>, OnItemClickListener,
    EventListener.Factory {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Only kind 0 uses DeferrableSurface; every other kind treats target as a
        // LiveDataObservable, so a mismatched target throws ClassCastException.
        return when (kind) {
            0 -> DeferrableSurface.b(target as DeferrableSurface, completer)
            else -> LiveDataObservable.d(target as LiveDataObservable, completer)
        }
    }

    /**
     * Only kind 3 means a masterplate fragment; any other kind, 0 included, treats target as a tab
     * adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            3 -> {
                val host = target as MasterplateItemFragment
                // A detached fragment has no context, so the click is dropped before anything is
                // logged.
                val context = host.context ?: return
                // The item at the clicked position must be a PageTemplateEntity, or this cast
                // throws.
                val page = adapter.getItem(i) as PageTemplateEntity
                Analytics.tracker.logEvent("home_masterplate_click", page.title)
                // The constant is on the left, so a null id goes to the event branch; that branch
                // posts on the default EventBus with an empty second field.
                if ("70" == page.id) {
                    context.startActivity(Intent(context, TemplateCategoryActivity::class.java))
                } else {
                    EventBus.getDefault().post(TemplateSelectedEvent(page.id, ""))
                }
            }
            else -> {
                val tabAdapter = target as TabLayout.TabLayoutAdapter
                // Clicking the tab that is already selected does nothing.
                if (tabAdapter.selectedPosition != i) {
                    // For example, tapping position 2 while 2 is selected does nothing, while
                    // tapping 3 calls onTabSelected(3).
                    tabAdapter.onTabSelected(i)
                }
            }
        }
    }

    /**
     * A target that is not an EventListener fails at the cast on every call.
     */
    override fun create(request: Call): EventListener {
        // The request is ignored; target itself is always returned.
        return target as EventListener
    }

}
