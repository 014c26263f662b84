/*
 * Inflates the hair paint result layout and finds its five views once in the constructor. Callers
 * pass getRoot to setContentView and switch between the loading, error and picture views through
 * the final fields.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code activity_hair_paint_picture}. */
public final class ActivityHairPaintPictureBinding implements ViewBinding {
    private final View rootView;
    public final View errorLayout;
    public final ImageView ivPicture;
    public final View loadingLayout;
    public final AppCompatTextView tvAgain;
    public final TextView tvErrorTip;

    /**
     * The constructor is private, so a binding only ever comes from inflate.
     */
    private ActivityHairPaintPictureBinding(View rootView) {
        this.rootView = rootView;
        // A lookup that finds no matching id leaves its field null rather than failing here.
        errorLayout = rootView.findViewById(R.id.errorLayout);
        ivPicture = rootView.findViewById(R.id.ivPicture);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        tvAgain = rootView.findViewById(R.id.tvAgain);
        tvErrorTip = rootView.findViewById(R.id.tvErrorTip);
    }

    public static ActivityHairPaintPictureBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not applied until an attaching
        // call such as setContentView sizes it.
        return new ActivityHairPaintPictureBinding(inflater.inflate(R.layout.activity_hair_paint_picture, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
