/*
 * Stand-in for CameraX's DeferrableSurface: its synthetic members, which complete the completer they are
 * handed, or record the surface's termination under its tag.
 */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    public String terminatedTag;

    public static void a(DeferrableSurface surface, String tag) {
        surface.terminatedTag = tag;
    }

    public static Object b(DeferrableSurface surface, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "DeferrableSurface-termination(" + surface + ")";
    }
}
