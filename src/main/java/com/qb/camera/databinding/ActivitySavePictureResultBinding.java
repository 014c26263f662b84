/*
 * Inflates the save result screen and wraps its two included layouts in their own bindings.
 * Callers reach the header's views and the share panel's views through nested fields, next to the
 * home icon, the no-network view and the MultiStateView.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.qb.camera.widget.MultiStateView;
import com.shuke.qwqpa.R;

/** The views of {@code activity_save_picture_result}. */
public final class ActivitySavePictureResultBinding implements ViewBinding {
    private final View rootView;
    public final SavePictureResultSharePanelBinding continueSharePanel;
    public final ImageView homeIv;
    public final View noNetworkLl;
    public final SavePictureResultHeaderBinding savePicHeader;
    public final MultiStateView savePicResultMsv;

    private ActivitySavePictureResultBinding(View rootView) {
        this.rootView = rootView;
        // If the layout has no view with this id, bind receives null and its lookups throw
        // NullPointerException.
        continueSharePanel = SavePictureResultSharePanelBinding.bind(rootView.findViewById(R.id.continueSharePanel));
        homeIv = rootView.findViewById(R.id.homeIv);
        noNetworkLl = rootView.findViewById(R.id.noNetworkLl);
        savePicHeader = SavePictureResultHeaderBinding.bind(rootView.findViewById(R.id.savePicHeader));
        savePicResultMsv = rootView.findViewById(R.id.savePicResultMsv);
    }

    public static ActivitySavePictureResultBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are dropped until setContentView attaches
        // it at full size.
        return new ActivitySavePictureResultBinding(inflater.inflate(R.layout.activity_save_picture_result, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
