/*
 * Holds several item-click handlers and one future resolver in a single class. The type set at
 * construction picks the behaviour, and holder and data carry the two objects each case needs. As
 * a click listener, type 1 forwards the tapped list entry to a quick-link listener, and type 2
 * moves the selection in a payment-option adapter and reports the chosen option. Any other type
 * updates a feature selector, reports an analytics event and notifies its listener. As a resolver,
 * attachCompleter never reads type and always passes holder, data and the completer to
 * SurfaceRequest.g.
 */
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

import v4.FeatureItem;

import w5.EventReporter;

/**
 * Item click handler for several lists, chosen by {@code type}; type 0 is used
 * as a future resolver instead.
 */
public final class ClickHandlerResolver implements CallbackToFutureAdapter.Resolver, OnItemClickListener {
    public final int type;
    /**
     * The object acted on, depending on use: a QuickLinkViewHolder, a ChoosePayAdapter, a
     * FeatureSelectView, or the AtomicReference passed to SurfaceRequest.g.
     */
    public final Object holder;
    /**
     * The companion value, depending on use: the entry list, the ChoosePayActivity, the parent
     * title reported as function_name, or the String passed to SurfaceRequest.g.
     */
    public final Object data;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 1:
                QuickLinkViewHolder viewHolder = (QuickLinkViewHolder) holder;
                ArrayList list = (ArrayList) data;
                // The position indexes the captured list directly, so the list must line up with
                // the adapter's items, and an out-of-range position throws.
                viewHolder.listener.onQuickLinkClick((HomeDataV2Entity) list.get(position));
                return;
            case 2:
                ChoosePayAdapter choosePayAdapter = (ChoosePayAdapter) holder;
                ChoosePayActivity choosePayActivity = (ChoosePayActivity) data;
                // The old selection is saved before it is overwritten, so both the new row and the
                // old row get redrawn. Example: with row 2 selected, tapping row 5 sets
                // lastPosition 2 and selectedPosition 5, then refreshes rows 5 and 2.
                choosePayAdapter.lastPosition = choosePayAdapter.selectedPosition;
                choosePayAdapter.selectedPosition = position;
                choosePayAdapter.notifyItemChanged(position);
                choosePayAdapter.notifyItemChanged(choosePayAdapter.lastPosition);
                choosePayActivity.onPayOptionSelected((PayOption) choosePayAdapter.getItem(position));
                return;
            default:
                FeatureSelectView featureView = (FeatureSelectView) holder;
                String parentTitle = (String) data;
                // While the view is locked, a tap only reaches onLockedClick, and no selection,
                // event or content change happens.
                if (featureView.locked) {
                    FeatureSelectView.OnFeatureSelectListener lockedListener = featureView.listener;
                    if (lockedListener != null) {
                        lockedListener.onLockedClick();
                    }
                } else {
                    // A leaf feature that is already selected needs no new selection.
                    if (featureView.features.get(position).getChildren().isEmpty()) {
                        if (featureView.selectedPosition == position) {
                            return;
                        }
                        // Only leaf features record selectedPosition. A feature with children
                        // leaves it unchanged but still goes on to report the event and update the
                        // content.
                        featureView.selectedPosition = position;
                    }
                    BaseQuickAdapter contentAdapter = featureView.contentAdapter;
                    FeatureItem featureItem;
                    String title;
                    // If any link is missing (no adapter, no item at position, or a null title),
                    // the event falls back to an empty title.
                    if (contentAdapter == null || (featureItem = (FeatureItem) contentAdapter.getItem(position)) == null
                            || (title = featureItem.getTitle()) == null) {
                        title = "";
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("function_name", parentTitle);
                    params.put("function_making", title);
                    EventReporter.INSTANCE.report("making_function_click", params);
                    // The content selection is applied before onFeatureSelected fires.
                    featureView.setContentSelection(position);
                    FeatureSelectView.OnFeatureSelectListener selectListener = featureView.listener;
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
        // Ignores type and casts holder and data directly, so it only works on an instance built
        // with an AtomicReference and a String.
        return SurfaceRequest.g((AtomicReference) holder, (String) data, completer);
    }
}
