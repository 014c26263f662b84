/* Stand-in for CameraX's DeferrableSurface: its synthetic member, which completes the completer it is handed. */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    public static Object b(DeferrableSurface surface, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "DeferrableSurface-termination(" + surface + ")";
    }
}
