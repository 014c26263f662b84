/* Stand-in for CameraX's SurfaceRequest: its synthetic member, which keeps the completer it is handed. */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRequest {
    private SurfaceRequest() {}

    @SuppressWarnings("unchecked")
    public static Object g(AtomicReference ref, String tag, CallbackToFutureAdapter.Completer completer) {
        ref.set(completer);
        return tag;
    }
}
