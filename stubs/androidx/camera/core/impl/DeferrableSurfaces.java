/* Stand-in for CameraX's DeferrableSurfaces: its synthetic member, which cancels the future it is handed. */
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeferrableSurfaces {
    private DeferrableSurfaces() {}

    public static void a(ListenableFuture<?> future) {
        future.cancel(true);
    }
}
