/* Stand-in for CameraX's WaitForRepeatingRequestStart: its synthetic member, which completes the completer it is handed. */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class WaitForRepeatingRequestStart {
    public static Object a(WaitForRepeatingRequestStart wait, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "WaitForRepeatingRequestStart[" + wait + "]";
    }
}
