/*
 * Binds the header included in the save result screen, whose view ActivitySavePictureResultBinding
 * passes in. It finds the hint text, the result ImageView and the TextureView once.
 */
package com.qb.camera.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.shuke.qwqpa.R;

/** The views of {@code save_picture_result_header}. */
public final class SavePictureResultHeaderBinding implements ViewBinding {
    private final View rootView;
    public final TextView hintTv;
    public final ImageView imgResultPict;
    public final TextureView resultTextureView;

    private SavePictureResultHeaderBinding(View rootView) {
        this.rootView = rootView;
        hintTv = rootView.findViewById(R.id.hintTv);
        imgResultPict = rootView.findViewById(R.id.imgResultPict);
        resultTextureView = rootView.findViewById(R.id.resultTextureView);
    }

    /**
     * The view must already be inflated; bind only searches it, so a null view throws at the first
     * lookup.
     */
    public static SavePictureResultHeaderBinding bind(View rootView) {
        return new SavePictureResultHeaderBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
