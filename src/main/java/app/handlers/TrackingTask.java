/*
 * When run, creates an empty lock file in the app's private files directory. It then builds an
 * AttributionRequest for the manager's attributionUrl and posts a DeferredTaskRunnable to that
 * request's own handler thread. A failed file creation is only logged, and the request starts
 * either way.
 */
package app.handlers;

import android.content.Context;

import androidx.camera.core.impl.DeferredTaskRunnable;

import attribution.AttributionManager;
import attribution.AttributionRequest;

import java.io.File;
import java.io.IOException;

import tracking.TrackLog;

/**
 * The attribution check's first-run path (kind 3, the only one): writes the lock file that marks
 * later starts, then starts the attribution request.
 */
public final class TrackingTask implements Runnable {
    public final AttributionManager manager;
    public final Context context;
    public final int kind;

    public TrackingTask(AttributionManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        File lock = new File(context.getFilesDir(), "tracking" + File.separator + "qb_tracking_attr_file_lock");
        try {
            // The directory is made first because createNewFile throws when the parent is missing;
            // on later runs both calls return false without an error.
            lock.getParentFile().mkdirs();
            lock.createNewFile();
        } catch (IOException e) {
            TrackLog.log("QBAttributionClient#checkFile: {}", e);
        }
        AttributionRequest request = new AttributionRequest(manager.attributionUrl);
        request.handler.post(new DeferredTaskRunnable(request, context, 6));
    }
}
