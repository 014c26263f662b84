/* Stand-in for CameraX's ProcessCameraProvider: its synthetic member, which makes a provider of the context's camera. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;

public final class ProcessCameraProvider {
    public final Context context;
    public final CameraX cameraX;

    private ProcessCameraProvider(Context context, CameraX cameraX) {
        this.context = context;
        this.cameraX = cameraX;
    }

    public static Object d(Context context, CameraX cameraX) {
        return new ProcessCameraProvider(context.getApplicationContext(), cameraX);
    }
}
