/*
 * Inflates the compose result layout and looks up every view once in the constructor, keeping them
 * as final fields. Callers hand getRoot to setContentView and then use the fields directly, with
 * no further lookups.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code activity_compose_picture}. */
public final class ActivityComposePictureBinding implements ViewBinding {
    private final View rootView;
    public final View failLayout;
    public final ImageView ivPicture;
    public final View loadingLayout;
    public final AppCompatTextView tvAgain;
    public final TextView tvFailMessage;
    public final View tvSave;

    /**
     * Private, so inflate is the only way to get one.
     */
    private ActivityComposePictureBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole inflated tree; an id missing from the layout leaves its
        // field null.
        failLayout = rootView.findViewById(R.id.failLayout);
        ivPicture = rootView.findViewById(R.id.ivPicture);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        tvAgain = rootView.findViewById(R.id.tvAgain);
        tvFailMessage = rootView.findViewById(R.id.tvFailMessage);
        tvSave = rootView.findViewById(R.id.tvSave);
    }

    public static ActivityComposePictureBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout attributes are dropped; setContentView later
        // gives it match-parent size.
        return new ActivityComposePictureBinding(inflater.inflate(R.layout.activity_compose_picture, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
