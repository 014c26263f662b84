/*
 * A stateless CameraFilter offered through INSTANCE. Filtering is delegated to CameraFilters.b,
 * and the identifier comes from androidx.camera.core.e.a, which receives this instance.
 */
package androidx.camera.core.impl;

import androidx.camera.core.CameraFilter;

import java.util.List;

public final class DefaultCameraFilter implements CameraFilter {
    public static final DefaultCameraFilter INSTANCE = new DefaultCameraFilter();

    @Override
    public final List filter(List list) {
        return CameraFilters.b(list);
    }

    @Override
    public final Identifier getIdentifier() {
        return androidx.camera.core.e.a(this);
    }
}
