/*
 * Wraps a toolbar root without looking up any child views; it only hands back the view it was
 * given.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The views of {@code toolbar_layout_save_result}. */
public final class ToolbarLayoutSaveResultBinding implements ViewBinding {
    private final View rootView;

    private ToolbarLayoutSaveResultBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Any view is kept as it is, with no lookup or check.
     */
    public static ToolbarLayoutSaveResultBinding bind(View rootView) {
        return new ToolbarLayoutSaveResultBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
