/*
 * Stand-in for the picture view of Tencent's QQ connect SDK's avatar crop screen (not served): an
 * ImageView drawn through its matrix, with the public fields the app's AvatarLayoutListener uses.
 */
package com.tencent.connect.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.ImageView;

public class c extends ImageView {
    /** The crop rect. */
    public Rect n;
    /** The picture, or null. */
    public Bitmap f;
    /** The picture's matrix. */
    public final Matrix a = new Matrix();
    /** The picture's left edge after fitting. */
    public float h;
    /** The largest and the smallest zoom. */
    public float d;
    public float e;

    public c(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        f = bitmap;
        super.setImageBitmap(bitmap);
    }
}
