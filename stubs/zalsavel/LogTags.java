// Stand-in for the network-acceleration proxy SDK's entry point (the SDK whose native part is
// com.mireto.cproxy; the shrinker renamed its facade into this package). It hands on to the SDK's
// in-tree pieces: init starts MobileSdk, and clients are instrumented by OkHttpAccelerator (its
// NeumobInterceptor). The native proxy can't run here, so their requests go directly (no proxy).
package zalsavel;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class LogTags {
    private static volatile String clientKey;
    private static volatile int timeoutSeconds;

    private LogTags() {
    }

    /** Starts the SDK with the app's client key. */
    public static void init(Context context, String key) {
        clientKey = key;
        MobileSdk.initialize(context, key);
    }

    /** Seconds the SDK waits for its proxy before a request goes direct. */
    public static void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public static OkHttpClient buildCloudFlareClient(OkHttpClient.Builder builder) {
        return OkHttpAccelerator.accelerate(builder);
    }

    public static Retrofit buildRetrofit(Retrofit.Builder builder) {
        return builder.build();
    }

    public static Retrofit build(Retrofit.Builder builder) {
        return builder.build();
    }
}
