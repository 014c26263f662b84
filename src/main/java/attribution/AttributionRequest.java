/*
 * Pairs a request's URL and attempt state with a HandlerThread of its own. The constructor creates
 * the thread's Handler, and callers post their attempts to it. The thread keeps running until
 * onAttributed quits its looper, which is the only place that does so.
 */
package attribution;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

import tracking.TrackLog;

/**
 * One first-run attribution request: each attempt asks {@link #baseUrl}, and attempts are retried
 * on {@link #handler}, on a thread of its own, until one gets a result.
 */
public final class AttributionRequest {
    /** An attempt's answer. */
    public static final class Result {
        public String realPlatform;
    }

    public int attemptCount;
    public final String baseUrl;
    /** Set once an attempt got a result. */
    public final AtomicBoolean finished = new AtomicBoolean();
    public final Handler handler;

    public AttributionRequest(String baseUrl) {
        this.baseUrl = baseUrl;
        // The thread is started before getLooper, which waits until the looper exists.
        HandlerThread thread = new HandlerThread("attribution");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Takes the result: {@code fromAd} whether the install came from an ad. The request passes
     * {@code false} as {@code flag}, whose meaning the code doesn't tell; it is logged. The retry
     * thread ends here.
     */
    public void onAttributed(Context context, boolean fromAd, boolean flag) {
        if (TrackLog.config.debug) {
            TrackLog.log("QBAttributionRequest#onAttributed: ad {} {}", fromAd, flag);
        }
        // quitSafely still runs messages already due and drops those set for later, so a pending
        // future retry never starts.
        handler.getLooper().quitSafely();
    }
}
