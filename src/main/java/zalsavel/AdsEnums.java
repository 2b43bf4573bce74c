package zalsavel;

/**
 * Enums of the ad web view controller (AdsController): ad types, controller state, debug mode.
 */
public final class AdsEnums {
    public enum AdType {
        Interstitial, RewardedVideo, Banner
    }

    public enum ControllerState {
        Ready
    }

    public enum DebugMode {
        MODE_0(0);

        public final int value;

        DebugMode(int value) {
            this.value = value;
        }
    }
}
