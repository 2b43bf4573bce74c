package zalsavel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import zalsavel.AdsEnums.AdType;

/**
 * The ad units' listener holders, by ad type and then by demand source name. Only rewarded video,
 * interstitial and banner units register holders; any other type has no map.
 */
public final class ListenerStore {
    private final Map<String, ListenerHolder> rewardedVideoListeners = new ConcurrentHashMap<>();
    private final Map<String, ListenerHolder> interstitialListeners = new ConcurrentHashMap<>();
    private final Map<String, ListenerHolder> bannerListeners = new ConcurrentHashMap<>();

    /** Returns the live map for the type, or null when the type keeps no listeners. */
    public Map<String, ListenerHolder> getListeners(AdType type) {
        if (type == AdType.RewardedVideo) {
            return rewardedVideoListeners;
        }
        if (type == AdType.Interstitial) {
            return interstitialListeners;
        }
        if (type == AdType.Banner) {
            return bannerListeners;
        }
        return null;
    }
}
