/* Stand-in for CameraX's CameraStateRegistry: only the listener the dispatch code calls. */
package androidx.camera.core.impl;

/**
 * Only the listener here; the library class also tracks camera states and open slots.
 */
public final class CameraStateRegistry {
    private CameraStateRegistry() {}

    public interface OnOpenAvailableListener {
        void onOpenAvailable();
    }
}
