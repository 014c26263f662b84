/* Stand-in for CameraX's LiveDataObservable: its synthetic member, which completes the completer it is handed. */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return observable + " [fetch@" + System.identityHashCode(completer) + "]";
    }
}
