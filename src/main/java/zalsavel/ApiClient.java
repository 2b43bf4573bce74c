/*
 * Lazily builds one shared Retrofit instance for the configured API endpoint, on an OkHttp client
 * whose interceptor sends every call through proceedWithRetries. That method adds a token and the
 * Authorization and UID headers, and resends unsuccessful responses up to a configured count. It
 * turns error statuses and other failures into a logged IOException. Settings load once in the
 * static block and serve both methods.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;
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

public final class ApiClient {
    private static volatile Retrofit retrofit = null;

    private static RecordMarkerL settings;

    static {
        // This runs during class initialization, so AppComponentHolder.instance must already be
        // set when ApiClient is first touched.
        settings = AppComponentHolder.instance.appInjector.getConfig();
    }

    static Response proceedWithRetries(int maxRetries, String endpoint, Interceptor.Chain chain) throws IOException {
        String deviceId = FirebaseAccount.getInstance().getDeviceId();
        // A missing id becomes an empty header value, so addHeader always receives a string.
        if ((deviceId == null) || "".equals(deviceId))
            deviceId = "";

        String uid = FirebaseAccount.getInstance().getUserId();
        if ((uid == null) || "".equals(uid))
            uid = "";

        Request.Builder builder = chain.request().newBuilder();
        MRHttpClient.appendToken(builder, chain.request().url().url());
        final Request request = builder
                .addHeader("Authorization", deviceId)
                .addHeader("UID", uid)
                .build();

        try {
            // With maxRetries 2, a request that keeps failing is sent three times in all; each
            // unsuccessful response is closed before the next attempt so its body is released.
            Response response = chain.proceed(request);
            //Retry if possible
            for (int i = 0; !response.isSuccessful() && i < maxRetries; i++) {
                response.close();
                response = chain.proceed(request);
            }

            // The response is closed before the throw, and the HttpStatusException is caught by
            // the catch below, so callers see it as a logged IOException with the same message.
            if (HttpService.isErrorCode(response.code())) {
                response.close();
                throw new HttpService.HttpStatusException(response.message(), response.code());
            }
            return response;
        } catch (Exception e) {
            // Every failure, whether from proceed or from the status check, is reported with the
            // endpoint as the event name along with the request's method and URL.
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

    /**
     * The retry count and endpoint are read only on the first call, so later configuration changes
     * do not reach the cached instance.
     */
    public synchronized static Retrofit getRetrofit() {
        if (retrofit == null) {
            int maxRetries = AppComponentHolder.instance.appInjector.getRecordMarkerE().getInt("http-max-retries");
            String endpoint = settings.getString("rofmr_api_server_endpoint");

            OkHttpClient.Builder builder = MRHttpClient.getInstance().getClient().newBuilder();
            builder.connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new ApiRetryInterceptor(maxRetries, endpoint))
                    .retryOnConnectionFailure(true);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(endpoint);
            Gson gson = new Gson();
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);


            OkHttpClient okHttpClient = HttpClients.buildClient(builder);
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
