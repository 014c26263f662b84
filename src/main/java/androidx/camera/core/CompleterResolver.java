/*
 * Serves as a CallbackToFutureAdapter resolver for one of two async operations. When the adapter
 * calls attachCompleter, type 0 hands the ImageCapture, its capture request and the completer to
 * ImageCapture.f. Any other type hands the CameraX instance, a Context and the completer to
 * CameraX.b. Whatever that call returns goes back to the adapter.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Future resolver that delegates to one of several completers, chosen by {@code type}. */
public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final int type;
    public final Object first;
    public final Object second;

    public CompleterResolver(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (type) {
            case 0:
                return ImageCapture.f((ImageCapture) first, (ImageCapture.ImageCaptureRequest) second, completer);
            default:
                return CameraX.b((CameraX) first, (Context) second, completer);
        }
    }
}
