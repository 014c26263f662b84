/*
 * Packs eight unrelated single-object tasks into one Runnable that can be posted with its target.
 * The type picks the task and fixes the target's cast. The camera-side tasks notify an
 * open-available listener and pass a future to DeferrableSurfaces.a. The rest are UI work:
 * refreshing a carousel, hiding a progress bar, showing the image for the edit screen's current
 * function, starting a looping scan-line animation, letting the splash screen proceed, and hiding
 * tip views.
 */
package androidx.camera.core.impl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.widget.ContentLoadingProgressBar;

import com.qb.camera.module.camera.ui.EditPictureActivity;
import com.qb.camera.module.compose.ui.LzpxfPictureActivity;
import com.qb.camera.module.home.ui.SplashActivity;
import com.qb.effect.base.BaseGLActivity;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import v4.EditConfig;
import v4.FunctionItem;
import v4.ImageSource;

/** Runs one of several single-argument tasks, chosen by {@code type}. */
public final class MainThreadRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MainThreadRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CameraStateRegistry.OnOpenAvailableListener) this.target).onOpenAvailable();
                return;
            case 1:
                DeferrableSurfaces.a((ListenableFuture) this.target);
                return;
            case 2:
                ((Carousel) this.target).refresh();
                return;
            case 3:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 4:
                EditPictureActivity editPictureActivity = (EditPictureActivity) this.target;
                String functionCode = editPictureActivity.functionCode;
                EditConfig editConfig = editPictureActivity.editConfig;
                // Without an edit config the list stays null and nothing is shown.
                ArrayList arrayList = null;
                if (editConfig != null) {
                    arrayList = editConfig.getFunctions();
                }
                // Show the image of the first function whose code matches.
                if (arrayList != null && !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        FunctionItem functionItem = (FunctionItem) it.next();
                        // Objects.equals treats two nulls as equal, so a null functionCode matches
                        // an item whose code is null.
                        if (Objects.equals(functionItem.getCode(), functionCode)) {
                            editPictureActivity.applyImage(new ImageSource(functionItem.getImageUrl(), ""));
                            return;
                        }
                    }
                    // If no function code matches, the current image is left unchanged.
                    return;
                }
                return;
            case 5:
                LzpxfPictureActivity lzpxfPictureActivity = (LzpxfPictureActivity) this.target;
                // Animates translationY from 0 down to the image height minus the line height,
                // then back to 0. Example: a 1000 px image with a 20 px line gives 0, 980, 0. The
                // heights are read when this runs, so before layout both are 0 and the line has no
                // distance to travel.
                lzpxfPictureActivity.scanAnimator = ObjectAnimator.ofFloat(lzpxfPictureActivity.getBinding().ivScanLine, "translationY", 0.0f, (float) (lzpxfPictureActivity.getBinding().layoutImage.getHeight() - lzpxfPictureActivity.getBinding().ivScanLine.getHeight()), 0.0f);
                ValueAnimator valueAnimator = lzpxfPictureActivity.scanAnimator;
                if (valueAnimator != null) {
                    // The 3000 ms covers one full down-and-back sweep.
                    valueAnimator.setDuration(3000);
                }
                valueAnimator = lzpxfPictureActivity.scanAnimator;
                if (valueAnimator != null) {
                    // The scan repeats until the animator is cancelled.
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                }
                valueAnimator = lzpxfPictureActivity.scanAnimator;
                if (valueAnimator != null) {
                    // Linear timing keeps the line at a constant speed through each sweep.
                    valueAnimator.setInterpolator(new LinearInterpolator());
                }
                ObjectAnimator objectAnimator = lzpxfPictureActivity.scanAnimator;
                if (objectAnimator != null) {
                    objectAnimator.start();
                    return;
                }
                return;
            case 6:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The flag is set before tryJump runs, so that call already sees canJump as true.
                splashActivity.canJump = true;
                splashActivity.tryJump();
                return;
            default:
                BaseGLActivity baseGLActivity = (BaseGLActivity) this.target;
                // The tips are hidden but still take layout space.
                baseGLActivity.tipView.setVisibility(View.INVISIBLE);
                baseGLActivity.tipTextView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
