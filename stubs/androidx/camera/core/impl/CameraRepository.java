/* Stand-in for CameraX's CameraRepository: its synthetic member, which drops a released camera from the repository. */
package androidx.camera.core.impl;

import java.util.HashSet;
import java.util.Set;

public class CameraRepository {
    public final Set<CameraInternal> releasingCameras = new HashSet<>();

    public static void b(CameraRepository repository, CameraInternal camera) {
        repository.releasingCameras.remove(camera);
    }
}
