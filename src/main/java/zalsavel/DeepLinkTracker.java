package zalsavel;

/**
 * Notes which sender opened a deep link. Only the log receives it: no analytics event for it is
 * known here.
 */
public final class DeepLinkTracker {
    private static final Logger LOG = Logger.createLogger().tag("DeepLinkTracker").reset();

    private DeepLinkTracker() {
    }

    public static void trackSender(String sender) {
        LOG.info("Deep link sender: " + sender);
    }
}
