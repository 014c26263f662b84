package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.qb.camera.module.compose.ui.LzpxfPictureActivity;
import com.shuke.qwqpa.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import tip.Toaster;

/**
 * Press-and-hold comparison: the first history picture is shown while pressed, and the latest is
 * shown again on release.
 */
public final class HistoryTouchListener implements View.OnTouchListener {
    public final LzpxfPictureActivity activity;

    public HistoryTouchListener(LzpxfPictureActivity lzpxfPictureActivity) {
        this.activity = lzpxfPictureActivity;
    }

    // Pressing shows the first history entry, releasing shows the latest one.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final LzpxfPictureActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Moves and other actions
        // are consumed without change.
        if (action != 0) {
            if (action != 1 && action != 3) {
                return true;
            }
            // With one entry or none there is nothing to compare, so release does nothing, while a
            // press shows a toast instead.
            if (activity.mHistoryList.isEmpty() || activity.mHistoryList.size() <= 1) {
                return true;
            }
            ArrayList<String> historyList = activity.mHistoryList;
            String str = historyList.get(historyList.size() - 1);
            Intrinsics.checkNotNullExpressionValue(str, "mHistoryList[mHistoryList.size - 1]");
            activity.showPicture(str);
            return true;
        }
        if (activity.mHistoryList.isEmpty() || activity.mHistoryList.size() <= 1) {
            String string = activity.getString(R.string.edit_picture_no_select_feature_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.edit_\u2026e_no_select_feature_text)");
            Toaster.show(string);
            return true;
        }
        String str2 = activity.mHistoryList.get(0);
        Intrinsics.checkNotNullExpressionValue(str2, "mHistoryList[0]");
        activity.showPicture(str2);
        // Returning true on the down event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
