/*
 * Defers one of five two-argument static calls behind a Runnable that can be posted to an executor
 * or handler. The type set at construction decides how first and second are cast. Type 0 goes to
 * ProcessingImageReader$2.a, 1 to ImageAnalysis.c with two SafeCloseImageReaderProxy objects, 2 to
 * ImageCapture.b, 3 to SurfaceRequest.a with a Consumer and a Surface, and anything else to
 * SurfaceRequest.c. If the type and the arguments do not match, run throws ClassCastException.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.core.util.Consumer;

/** Runs one of several two-argument callbacks, chosen by {@code type}. */
public final class MultiCaseRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiCaseRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ProcessingImageReader$2.a((ProcessingImageReader$2) first, (ImageReaderProxy.OnImageAvailableListener) second);
                return;
            case 1:
                ImageAnalysis.c((SafeCloseImageReaderProxy) first, (SafeCloseImageReaderProxy) second);
                return;
            case 2:
                ImageCapture.b((ImageCapture) first, (ImageCapture.OnImageCapturedCallback) second);
                return;
            case 3:
                SurfaceRequest.a((Consumer) first, (Surface) second);
                return;
            default:
                SurfaceRequest.c((SurfaceRequest.TransformationInfoListener) first, (SurfaceRequest.TransformationInfo) second);
                break;
        }
    }
}
