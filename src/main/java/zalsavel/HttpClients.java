package zalsavel;

import okhttp3.OkHttpClient;

/**
 * Helper class for easily getting a client configured according to the build config (cloud flare)
 */
public final class HttpClients {
    /**
     * Must be declared first: cloudFlareClient is built from this client's builder during static
     * initialization.
     */
    private static OkHttpClient defaultClient = new OkHttpClient();
    private static OkHttpClient cloudFlareClient = LogTags.buildCloudFlareClient(defaultClient.newBuilder());

    /**
     * Get the correctly config client base on build config settings
     * @return the correct client
     */
    public static OkHttpClient getClient() {
        // The flag is read on every call and both clients already exist, so a flag change takes
        // effect at once.
        return AppComponentHolder.instance.appInjector.getRecordMarkerE().getBoolean("use-cloud-flare") ? cloudFlareClient : defaultClient;
    }

    /**
     * Build the correct client using build config
     */
    public static OkHttpClient buildClient(OkHttpClient.Builder builder) {
        return AppComponentHolder.instance.appInjector.getRecordMarkerE().getBoolean("use-cloud-flare")
                ? LogTags.buildCloudFlareClient(builder)
                : builder.build();
    }

    public static boolean useCloudFlare() {
        return AppComponentHolder.instance.appInjector.getRecordMarkerE().getBoolean("use-cloud-flare");
    }
}
