/*
 * Counts down the shared latch on any answer, whatever key or value arrives, so a thread waiting
 * on it can send the startup event.
 */
package attribution;

import com.qb.report.DeviceConfigure;

import java.util.concurrent.CountDownLatch;

/** Lets the startup event go once the device's oaid is answered. */
public final class OaidCallback implements DeviceConfigure.Callback {
    private final CountDownLatch latch;

    public OaidCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onResult(String key, String value) {
        latch.countDown();
    }
}
