/*
 * Callback that logs an asset-substitution failure, counts the shared latch down once and then
 * destroys the ad view it receives.
 */
package zalsavel;

import com.google.android.gms.ads.internal.gmsg.zzu;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class CountDownAdListener implements zzu {
    private final CountDownLatch latch;

    public CountDownAdListener(CountDownLatch latch) {
        this.latch = latch;
    }

    public final void zza(Object obj, Map map) {
        // Any argument that is not an AdView3 throws ClassCastException before the latch is
        // counted down.
        AdView3 AdView3 = (AdView3) obj;
        Logger2.log("Adapter returned an ad, but assets substitution failed");
        this.latch.countDown();
        AdView3.destroy();
    }
}
