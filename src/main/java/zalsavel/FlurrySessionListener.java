/*
 * Holds no state, so the one INSTANCE can be shared; every session start, repeated ones included,
 * makes the same argument-free AppInitializer call.
 */
package zalsavel;

import com.flurry.android.FlurryAgentListener;

/**
 * Shared listener. A Flurry session start calls AppInitializer.onFlurryInitialized.
 */
final class FlurrySessionListener implements FlurryAgentListener {

    public static final FlurrySessionListener INSTANCE = new FlurrySessionListener();

    public FlurrySessionListener() {
    }

    @Override
    public void onSessionStarted() {
        AppInitializer.onFlurryInitialized();
    }
}
