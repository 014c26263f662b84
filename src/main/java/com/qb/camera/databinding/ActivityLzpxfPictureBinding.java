package com.qb.camera.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The views of {@code activity_lzpxf_picture}. */
public final class ActivityLzpxfPictureBinding implements ViewBinding {
    private final View rootView;
    public final View ivScanLine;
    public final View layoutImage;

    public ActivityLzpxfPictureBinding(View rootView, View ivScanLine, View layoutImage) {
        this.rootView = rootView;
        this.ivScanLine = ivScanLine;
        this.layoutImage = layoutImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
