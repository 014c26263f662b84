/*
 * Wraps an item view that was inflated elsewhere. bind looks up img and firstItemView once, so
 * code that reuses the item reads the fields instead of searching again.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code item_template_category}. */
public final class ItemTemplateCategoryBinding implements ViewBinding {
    private final View rootView;
    public final ImageView img;
    public final View firstItemView;

    private ItemTemplateCategoryBinding(View rootView) {
        this.rootView = rootView;
        img = rootView.findViewById(R.id.img);
        firstItemView = rootView.findViewById(R.id.firstItemView);
    }

    /**
     * Does no inflation and no checks: any view is accepted, and ids it lacks give null fields.
     */
    public static ItemTemplateCategoryBinding bind(View rootView) {
        return new ItemTemplateCategoryBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
