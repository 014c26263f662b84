package androidx.camera.core;

import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qb.camera.module.home.adapter.ChoosePayAdapter;
import com.qb.camera.module.home.adapter.holder.QuickLinkViewHolder;
import com.qb.camera.module.home.model.bean.HomeDataV2Entity;
import com.qb.camera.module.home.ui.ChoosePayActivity;
import com.qb.camera.widget.FeatureSelectView;

import f5.PayOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import v4.FeatureItem;

import w5.EventReporter;

/**
 * Item click handler for several lists, chosen by {@code type}; type 0 is used
 * as a future resolver instead.
 */
public final class ClickHandlerResolver implements CallbackToFutureAdapter.Resolver, OnItemClickListener {
    /**
     * Chooses the click branch: 1 and 2 are explicit, and any other value, including 0, takes the
     * feature-list branch. attachCompleter ignores type altogether.
     */
    public final int type;
    public final Object holder;
    public final Object data;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 1:
                QuickLinkViewHolder viewHolder = (QuickLinkViewHolder) holder;
                ArrayList list = (ArrayList) data;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                QuickLinkViewHolder.OnQuickLinkClickListener linkListener = viewHolder.listener;
                // position indexes the list directly, so it must lie within the list's bounds or
                // get throws.
                Object linkItem = list.get(position);
                Intrinsics.checkNotNullExpressionValue(linkItem, "list[position]");
                linkListener.onQuickLinkClick((HomeDataV2Entity) linkItem);
                return;
            case 2:
                ChoosePayAdapter choosePayAdapter = (ChoosePayAdapter) holder;
                ChoosePayActivity choosePayActivity = (ChoosePayActivity) data;
                Intrinsics.checkNotNullParameter(choosePayAdapter, "$choosePayAdapter");
                Intrinsics.checkNotNullParameter(choosePayActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The old selection is kept before it is overwritten, so both the previous and the
                // new row are redrawn.
                choosePayAdapter.lastPosition = choosePayAdapter.selectedPosition;
                choosePayAdapter.selectedPosition = position;
                choosePayAdapter.notifyItemChanged(position);
                choosePayAdapter.notifyItemChanged(choosePayAdapter.lastPosition);
                choosePayActivity.onPayOptionSelected((PayOption) choosePayAdapter.getItem(position));
                return;
            default:
                FeatureSelectView this_apply = (FeatureSelectView) holder;
                String str = (String) data;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                Intrinsics.checkNotNullParameter(str, "$parentTitle");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // A locked view only reports the click. Selection, event reporting and the select
                // callback are skipped, and with no listener the click does nothing.
                if (this_apply.locked) {
                    FeatureSelectView.OnFeatureSelectListener lockedListener = this_apply.listener;
                    if (lockedListener != null) {
                        lockedListener.onLockedClick();
                    }
                } else {
                    // A leaf feature that is already selected needs no new selection.
                    if (this_apply.features.get(position).getChildren().isEmpty()) {
                        if (this_apply.selectedPosition == position) {
                            return;
                        }
                        // Only leaf features record selectedPosition. A feature with children goes
                        // on to report and select without updating it, so the same parent can be
                        // clicked again.
                        this_apply.selectedPosition = position;
                    }
                    BaseQuickAdapter contentAdapter = this_apply.contentAdapter;
                    FeatureItem featureItem;
                    String title;
                    // Falls back to an empty title when the adapter, the item or its title is
                    // null, so the event always carries both keys.
                    if (contentAdapter == null || (featureItem = (FeatureItem) contentAdapter.getItem(position)) == null
                            || (title = featureItem.getTitle()) == null) {
                        title = "";
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("function_name", str);
                    params.put("function_making", title);
                    EventReporter.INSTANCE.report("making_function_click", params);
                    // The event is reported before the content selection changes and before the
                    // listener is told.
                    this_apply.setContentSelection(position);
                    FeatureSelectView.OnFeatureSelectListener selectListener = this_apply.listener;
                    if (selectListener != null) {
                        selectListener.onFeatureSelected(position);
                    }
                }
                return;
        }
    }

    public ClickHandlerResolver(Object holder, Object data, int type) {
        this.type = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Independent of type; holder must be an AtomicReference and data a String here.
        return SurfaceRequest.g((AtomicReference) holder, (String) data, completer);
    }
}
