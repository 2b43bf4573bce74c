package zalsavel;

/** The log of the ad slots. */
public final class AdsLog {
    public static final Logger LOGGER = Logger.createLogger().tag("ADS").reset();

    private AdsLog() {
    }
}
