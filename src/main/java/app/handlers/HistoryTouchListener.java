/*
 * Reads the activity's history list on each touch and calls showPicture; with fewer than two
 * entries a press shows a toast and a release does nothing. Every event returns true, so the view
 * keeps receiving the whole gesture.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.qb.camera.module.compose.ui.LzpxfPictureActivity;
import com.shuke.qwqpa.R;

import java.util.ArrayList;

import tip.Toaster;

public final class HistoryTouchListener implements View.OnTouchListener {
    public final LzpxfPictureActivity activity;

    public HistoryTouchListener(LzpxfPictureActivity lzpxfPictureActivity) {
        this.activity = lzpxfPictureActivity;
    }

    // Pressing shows the first history entry, releasing shows the latest one.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Moves and other actions are consumed without change.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            // With fewer than two entries, release leaves the picture as it is, since the first
            // and last entries would coincide.
            if (activity.mHistoryList.isEmpty() || activity.mHistoryList.size() <= 1) {
                return true;
            }
            ArrayList<String> historyList = activity.mHistoryList;
            activity.showPicture(historyList.get(historyList.size() - 1));
            return true;
        }
        if (activity.mHistoryList.isEmpty() || activity.mHistoryList.size() <= 1) {
            Toaster.show(activity.getString(R.string.edit_picture_no_select_feature_text));
            return true;
        }
        // Index 0 is the earliest entry; release later restores index size - 1, e.g. 2 for three
        // entries.
        activity.showPicture(activity.mHistoryList.get(0));
        return true;
    }
}
