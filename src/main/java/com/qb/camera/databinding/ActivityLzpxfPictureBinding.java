/*
 * Inflates the lzpxf result layout and finds its eight views once, keeping them in final fields.
 * Only ivPicture is typed as an ImageView and tvAgain as an AppCompatTextView. The other views are
 * typed as View or TextView, which is enough for visibility changes and for the text of tvError.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code activity_lzpxf_picture}. */
public final class ActivityLzpxfPictureBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivPicture;
    public final View ivScanLine;
    public final View layoutError;
    public final View layoutImage;
    public final View layoutLoading;
    public final AppCompatTextView tvAgain;
    public final View tvCompare;
    public final TextView tvError;

    /**
     * Private, so inflate is the only way to build one and every field is set exactly once.
     */
    private ActivityLzpxfPictureBinding(View rootView) {
        this.rootView = rootView;
        // Each call searches the whole inflated tree; an id the layout lacks yields null.
        ivPicture = rootView.findViewById(R.id.ivPicture);
        ivScanLine = rootView.findViewById(R.id.ivScanLine);
        layoutError = rootView.findViewById(R.id.layoutError);
        layoutImage = rootView.findViewById(R.id.layoutImage);
        layoutLoading = rootView.findViewById(R.id.layoutLoading);
        tvAgain = rootView.findViewById(R.id.tvAgain);
        tvCompare = rootView.findViewById(R.id.tvCompare);
        tvError = rootView.findViewById(R.id.tvError);
    }

    public static ActivityLzpxfPictureBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes wait for the call that attaches
        // it.
        return new ActivityLzpxfPictureBinding(inflater.inflate(R.layout.activity_lzpxf_picture, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
