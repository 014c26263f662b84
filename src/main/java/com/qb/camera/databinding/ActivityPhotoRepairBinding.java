/*
 * Stores views the caller has already found and passed through the public constructor. getRoot
 * returns the root typed as ConstraintLayout, so callers get that type without a cast.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of {@code activity_photo_repair}, bound by hand in PhotoRepairActivity. */
public final class ActivityPhotoRepairBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView btn;
    public final AppCompatImageView imgBehind;
    public final AppCompatImageView imgFront;
    public final View line;
    public final AppCompatTextView tvBack;
    public final AppCompatTextView tvFront;

    /**
     * Arguments go to fields in the order given; swapping the two image views or the two text
     * views still compiles but binds the wrong views.
     */
    public ActivityPhotoRepairBinding(ConstraintLayout rootView, AppCompatTextView btn, AppCompatImageView imgBehind,
            AppCompatImageView imgFront, View line, AppCompatTextView tvBack, AppCompatTextView tvFront) {
        this.rootView = rootView;
        this.btn = btn;
        this.imgBehind = imgBehind;
        this.imgFront = imgFront;
        this.line = line;
        this.tvBack = tvBack;
        this.tvFront = tvFront;
    }

    /**
     * The covariant return type narrows ViewBinding's View to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
