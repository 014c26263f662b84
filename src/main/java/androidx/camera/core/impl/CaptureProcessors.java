/*
 * Closing a processor has no effect here. The synchronous method ignores its argument, and the
 * async one returns a future already completed with null.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.futures.Futures;

import d4.ListenableFuture;

public final class CaptureProcessors {
    public static void closeCaptureProcessor(CaptureProcessor captureProcessor) {
    }

    @NonNull
    public static ListenableFuture closeCaptureProcessorAsync(CaptureProcessor captureProcessor) {
        return Futures.immediateFuture(null);
    }
}
