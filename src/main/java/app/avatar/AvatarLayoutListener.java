/*
 * Once layout has run, copies a rectangle read from the activity into the crop view. It then
 * scales and centres the bitmap so it covers that rectangle, and derives a zoom ceiling from a
 * 2048-pixel bound.
 */
package app.avatar;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;
import com.tencent.connect.avatar.c;

public final class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageActivity imageActivity;

    public AvatarLayoutListener(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }

    // Fits the image into the crop area once the layout is known and limits the maximum zoom.
    @Override
    public final void onGlobalLayout() {
        // Unregisters first so only the first layout pass resets the matrix.
        this.imageActivity.q.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ImageActivity activity = this.imageActivity;
        activity.n = activity.g.a();
        ImageActivity activity2 = this.imageActivity;
        c cropView = activity2.d;
        cropView.n = activity2.n;
        if (cropView.f != null) {
            float[] values = new float[9];
            cropView.a.getValues(values);
            // Taking the larger ratio makes both sides cover the rectangle: 1200x800 in 600x600
            // gives max(0.5, 0.75) = 0.75, i.e. 900x600, centred at left - 150.
            float scale = Math.max((float) cropView.n.width() / cropView.f.getWidth(), (float) cropView.n.height() / cropView.f.getHeight());
            cropView.h = cropView.n.left - (cropView.f.getWidth() * scale - cropView.n.width()) / 2.0F;
            float top = cropView.n.top - (cropView.f.getHeight() * scale - cropView.n.height()) / 2.0F;
            values[Matrix.MTRANS_X] = cropView.h;
            values[Matrix.MTRANS_Y] = top;
            values[Matrix.MSCALE_Y] = scale;
            values[Matrix.MSCALE_X] = scale;
            cropView.a.setValues(values);
            // Caps the longer side at 2048 pixels: 1200x800 gives min(1.71, 2.56) = 1.71.
            float maxScale = cropView.d = Math.min(2048.0F / cropView.f.getWidth(), 2048.0F / cropView.f.getHeight());
            cropView.e = scale;
            // A 4000x500 bitmap in 600x600 fits at 1.2 but caps at 0.512, so d is raised to 1.2
            // and never ends below e.
            if (maxScale < scale) {
                cropView.d = scale;
            }
            cropView.setImageMatrix(cropView.a);
        }
    }
}
