/*
 * Keeps one lazily built Retrofit instance for the configured API endpoint, whose OkHttp client
 * sends each call through proceedWithHeaders via JsonRetryInterceptor. That method adds a token
 * and the headers, delegates sending, and logs any failure before rethrowing it as an IOException.
 * Settings load once in the static block and are shared by both methods.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Like ApiClient, but it sends a JSON Content-Type, makes sure the endpoint ends in a slash, and
 * leaves retries to HttpClientFactory2.proceedWithRetry.
 */
public final class JsonApiClient {
    private static volatile Retrofit retrofit = null;

    private static RecordMarkerL settings;

    static {
        // This runs at class initialization, so AppComponentHolder.instance must be set before
        // JsonApiClient is first used.
        settings = AppComponentHolder.instance.appInjector.getConfig();
    }

    static Response proceedWithHeaders(int maxRetries, String endpoint,
                                       Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            AccountServiceApi accountService = FirebaseAccount.getInstance();
            Request.Builder builder = request.newBuilder();
            MRHttpClient.appendToken(builder, chain.request().url().url());
            // Only the Authorization and Content-Type headers are added here, with no UID header,
            // and the device id goes in exactly as getDeviceId returns it.
            return HttpClientFactory2.proceedWithRetry(builder
                    .addHeader("Authorization", accountService.getDeviceId())
                    .addHeader("Content-Type", "application/json; charset=UTF-8"), chain, maxRetries);
        } catch (Exception e) {
            // Any exception from building the request or from proceedWithRetry is reported under
            // the endpoint's event name, then rethrown as an IOException carrying the same
            // message.
            MangaRockService.getInstance().logRequestError(e,
                    new CustomEvent(endpoint),
                    settings,
                    null,
                    new URL(request.url().toString()),
                    request.method(),
                    null);
            throw new IOException(e.getMessage());
        }
    }

    public synchronized static Retrofit getRetrofit() {
        if (retrofit == null) {
            int maxRetries = AppComponentHolder.instance.appInjector.getRecordMarkerE().getInt("http-max-retries");
            String endpoint = settings.getString("rofmr_api_server_endpoint");
            // Retrofit's baseUrl rejects a path that does not end in a slash, so an endpoint
            // ending in /api becomes /api/ here.
            if (!endpoint.endsWith("/")) endpoint += "/";

            OkHttpClient.Builder builder = MRHttpClient.getInstance().getClient().newBuilder();
            builder.connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new JsonRetryInterceptor(maxRetries, endpoint))
                    .retryOnConnectionFailure(true);


            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(endpoint);
            Gson gson = new Gson();
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);


            // The client is built directly from the builder, with the 3000 ms connect timeout and
            // the interceptor, rather than through HttpClients.buildClient.
            OkHttpClient okHttpClient = builder.build();
            retrofitBuilder.client(okHttpClient);

            if (HttpClients.useCloudFlare()) {
                retrofit = LogTags.buildRetrofit(retrofitBuilder);
            } else {
                retrofit = retrofitBuilder.build();
            }
        }
        return retrofit;
    }
}
