/* Stand-in for CameraX's CameraX: the camera instance the app's callbacks hand on. */
package androidx.camera.core;

/**
 * Empty here, unlike the library's CameraX, which holds the camera factory and repository.
 */
public class CameraX {
}
