/* Stand-in for CameraX's CameraInternal: a camera the repository holds. */
package androidx.camera.core.impl;

/**
 * Declares nothing here, unlike the library interface, which has open, close and release.
 */
public interface CameraInternal {
}
