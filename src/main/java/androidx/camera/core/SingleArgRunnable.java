/*
 * Defers one of four single-object calls behind a Runnable, with type fixing the target's cast.
 * Type 0 sends a Completer to CaptureProcessorPipeline.d, 1 sends an
 * ImageAnalysisNonBlockingAnalyzer to CacheAnalyzingImageProxy.d, 2 sends a ListenableFuture to
 * ImageCapture.e, and any other value sends a SurfaceRequest to SurfaceRequest.e.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import d4.ListenableFuture;

/** Runs one of several single-argument callbacks, chosen by {@code type}. */
public final class SingleArgRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SingleArgRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CaptureProcessorPipeline.d((CallbackToFutureAdapter.Completer) target);
                return;
            case 1:
                ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy.d((ImageAnalysisNonBlockingAnalyzer) target);
                return;
            case 2:
                ImageCapture.e((ListenableFuture) target);
                break;
            default:
                SurfaceRequest.e((SurfaceRequest) target);
                break;
        }
    }
}
