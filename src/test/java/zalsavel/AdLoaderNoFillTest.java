package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request asks the networks in config order; when every one answers no-fill the listener hears
 * null, and a network that answered no-fill waits its backoff before it is asked again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderNoFillTest {

    /** Loader over two networks whose requests, like the ad stand-ins, answer no-fill later. */
    static final class TwoNetworkLoader extends AdLoader {
        final List<String> asked = new ArrayList<>();
        final List<Integer> backoffs = new ArrayList<>();

        TwoNetworkLoader() {
            networkNames = Arrays.asList("facebook", "admob");
            capacity = 1;
            perNetworkCapacities = new int[] {1, 1};
            setName("TestNativeAdHandler");
        }

        @Override
        public void initialize() {
            nativeAdPool = new NativeAdPool(2, perNetworkCapacities);
            slots = new Slot[2];
            for (int i = 0; i < 2; i++) {
                final String network = networkNames.get(i);
                slots[i] = new Slot(1, i, this, getSlotName()) {
                    @Override
                    public String getNetworkName() {
                        return network;
                    }

                    @Override
                    public String getAdUnitId() {
                        return network + "-unit";
                    }

                    @Override
                    public long getBackoffMillis(int pendingCount) {
                        backoffs.add(pendingCount);
                        return 30_000;
                    }
                };
            }
            pendingInit = false;
        }

        @Override
        public AdSlot getAd(boolean isPrefetch, AdReadyListener listener) {
            requestAds(1, listener);
            return null;
        }

        @Override
        public boolean isValid(AdSlot ad) {
            return !ad.isExpired();
        }

        @Override
        public void loadAd(String network, AdReadyListener listener, int priority) {
            Request request = new Request(slots[priority], listener) {
                @Override
                public void run() {
                    asked.add(slot.getNetworkName());
                    new Handler(Looper.getMainLooper()).post(() -> deliver(null));
                }
            };
            request.setPriority(priority);
            slots[priority].addRequest(request, priority);
        }

        @Override
        public int getNetworkCount() {
            return networkNames.size();
        }
    }

    @Test
    public void everyNetworkNoFillEndsInNullAndBacksOff() {
        TwoNetworkLoader loader = new TwoNetworkLoader();
        List<AdSlot> heard = new ArrayList<>();

        loader.getAd(true, heard::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("facebook", "admob"), loader.asked);
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
        assertEquals(Arrays.asList(1, 1), loader.backoffs);
        assertFalse(loader.isLoading());

        // The next request waits for the first network's backoff before that network is asked.
        loader.getAd(true, heard::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loader.asked.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_000));
        assertEquals(Arrays.asList("facebook", "admob", "facebook", "admob"), loader.asked);
        assertEquals(Arrays.asList(1, 1, 2, 2), loader.backoffs);
        assertEquals(2, heard.size());
    }
}
