/*
 * Unlike the inflating bindings, it takes its root and its ViewPager from the caller and only
 * stores them.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/** The views of {@code activity_order_manage}. */
public final class ActivityOrderManageBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager viewPager;

    /**
     * Both views arrive already built; nothing here inflates, looks anything up or checks them.
     */
    public ActivityOrderManageBinding(View rootView, ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
