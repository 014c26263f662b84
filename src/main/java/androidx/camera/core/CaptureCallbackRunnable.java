/*
 * Defers one of two calls behind a Runnable. Type 0 passes the target to ImageCapture.j as an
 * image-captured callback, and any other type passes it to VideoCapture.g as a VideoCapture.
 */
package androidx.camera.core;

/** Runs one of several single-argument callbacks, chosen by {@code type}. */
public final class CaptureCallbackRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CaptureCallbackRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ImageCapture.j((ImageCapture.OnImageCapturedCallback) target);
                return;
            default:
                VideoCapture.g((VideoCapture) target);
                return;
        }
    }
}
