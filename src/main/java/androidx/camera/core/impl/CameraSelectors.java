/*
 * Builds CameraSelectors aimed at one known camera. createCameraSelectorForCamera adds a filter
 * built from that camera's info. filterCameraInfoById narrows a list of CameraInfo to the single
 * entry whose camera ID matches, and throws when none does.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CameraSelectors {
    @NonNull
    public static CameraSelector createCameraSelectorForCamera(CameraInfoInternal cameraInfoInternal) {
        return new CameraSelector.Builder().addCameraFilter(new g_2(cameraInfoInternal)).build();
    }

    public static List filterCameraInfoById(CameraInfoInternal cameraInfoInternal, List list) {
        String cameraId = cameraInfoInternal.getCameraId();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CameraInfo cameraInfo = (CameraInfo) it.next();
            // Every entry visited must be a CameraInfoInternal, or checkArgument throws before its
            // ID is compared.
            Preconditions.checkArgument(cameraInfo instanceof CameraInfoInternal);
            if (((CameraInfoInternal) cameraInfo).getCameraId().equals(cameraId)) {
                // Returns an immutable one-element list at the first match, so any later entry
                // with the same ID is ignored.
                return Collections.singletonList(cameraInfo);
            }
        }
        // Reached only when no entry matches, which includes an empty list.
        throw new IllegalStateException(androidx.appcompat.view.a_2.e("Unable to find camera with id ", cameraId, " from list of available cameras."));
    }
}
