/*
 * Defers one of four two-object calls behind a Runnable, with type fixing how first and second are
 * cast. Type 0 passes a CaptureProcessorPipeline and an ImageProxy to CaptureProcessorPipeline.c,
 * 1 passes an ImageCaptureRequest and an ImageProxy to ImageCaptureRequest.b, 2 passes a CameraX
 * and a Completer to CameraX.d, and any other value passes a MetadataImageReader and a listener to
 * MetadataImageReader.b.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Runs one of several two-argument callbacks, chosen by {@code type}. */
public final class TwoArgRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TwoArgRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CaptureProcessorPipeline.c((CaptureProcessorPipeline) first, (ImageProxy) second);
                return;
            case 1:
                ImageCapture.ImageCaptureRequest.b((ImageCapture.ImageCaptureRequest) first, (ImageProxy) second);
                return;
            case 2:
                CameraX.d((CameraX) first, (CallbackToFutureAdapter.Completer) second);
                break;
            default:
                MetadataImageReader.b((MetadataImageReader) first, (ImageReaderProxy.OnImageAvailableListener) second);
                break;
        }
    }
}
