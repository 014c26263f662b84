/*
 * Defers one of three single-object calls behind a Runnable. Type 0 passes the target to
 * ProcessingSurface.c, type 1 passes it as an ExecutorService to ImageCapture.c, and any other
 * type passes it to VideoCapture.h, so the target must match the chosen type's cast.
 */
package androidx.camera.core;

import java.util.concurrent.ExecutorService;

/** Runs one of several single-argument callbacks, chosen by {@code type}. */
public final class SingleArgDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SingleArgDispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ProcessingSurface.c((ProcessingSurface) target);
                return;
            case 1:
                ImageCapture.c((ExecutorService) target);
                return;
            default:
                VideoCapture.h((VideoCapture) target);
                return;
        }
    }
}
