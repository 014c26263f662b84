/*
 * Binds the share panel included in the save result screen, whose view
 * ActivitySavePictureResultBinding hands over. It finds continueMakeTv and the two share views
 * once, typed as plain View so that any view type in the layout fits.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code save_picture_result_share_panel}. */
public final class SavePictureResultSharePanelBinding implements ViewBinding {
    private final View rootView;
    public final View continueMakeTv;
    public final View shareQQTv;
    public final View shareWechatTv;

    private SavePictureResultSharePanelBinding(View rootView) {
        this.rootView = rootView;
        continueMakeTv = rootView.findViewById(R.id.continueMakeTv);
        shareQQTv = rootView.findViewById(R.id.shareQQTv);
        shareWechatTv = rootView.findViewById(R.id.shareWechatTv);
    }

    /**
     * Searches only the given view, so null throws at the first lookup.
     */
    public static SavePictureResultSharePanelBinding bind(View rootView) {
        return new SavePictureResultSharePanelBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
