/*
 * Stand-in for the GL surface the effect SDK renders into (no GL here): a plain View whose
 * queueEvent runs each event, in order, on its own render thread.
 */
package com.qb.effect.base;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GLView extends View {
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor();

    public GLView(Context context) {
        super(context);
    }

    public void queueEvent(Runnable event) {
        renderThread.execute(event);
    }

    public void release() {
        renderThread.shutdown();
    }
}
