/* Stand-in for CameraX's LiveDataObservable: its synthetic members, which complete the completer they are handed. */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public static void c(LiveDataObservable observable, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(observable);
    }

    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return observable + " [fetch@" + System.identityHashCode(completer) + "]";
    }
}
