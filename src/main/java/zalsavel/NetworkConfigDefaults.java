/*
 * Registers network defaults: a fixed browser-style user-agent, retry and timeout limits,
 * data-reduction settings with zeroed size counters, a paging size, and thumbnail and logging
 * flags.
 */
package zalsavel;

public final class NetworkConfigDefaults extends CachedPrefs implements HttpConfigSource {

    @Override
    protected final void initDefaults() {
        super.setDefaultString("http-user-agent", "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 " +
                "Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30" +
                ".0.0.0 Mobile Safari/537.36");
        super.setDefaultInt("http-max-retries", 3);
        // The L suffix makes 60 * 1000L a long multiplication, giving 60000.
        super.setDefaultLong("http-timeout", 60 * 1000L);
        super.setDefaultBoolean("system-data-reduction", true);
        // Both data size counters start at zero.
        super.setDefaultLong("data-new-size", 0L);
        super.setDefaultLong("data-original-size", 0L);
        super.setDefaultInt("service-paging-size", 400);
        super.setDefaultBoolean("service-force-cache-thumbnails", true);
        super.setDefaultBoolean("service-log-full-api-exceptions", false);
        super.setDefaultInt("reduce-data-image-size", 1);
    }
}
