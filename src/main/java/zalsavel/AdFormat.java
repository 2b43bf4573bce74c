package zalsavel;

/** Ad formats of the mediation network. */
public final class AdFormat {
    private AdFormat() {
    }

    public enum Type {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }
}
