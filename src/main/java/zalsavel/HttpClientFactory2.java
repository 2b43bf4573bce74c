/*
 * Builds and caches the one Retrofit instance used for API calls, and holds the retry logic its
 * OkHttp interceptor runs. getRetrofit lazily builds an OkHttp client from MRHttpClient's client
 * with a 3000 ms connect timeout and a RetryInterceptor2, then adds a Gson converter and the base
 * URL from remote config. proceedAuthorized adds auth headers and resends unsuccessful responses;
 * proceedWithRetry is a separate loop that also repeats after socket timeouts. remoteConfig is
 * read once when the class is initialized, so the app component must be ready before this class
 * loads.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClientFactory2 {
    /**
     * Guarded by the synchronized getter. The first call fixes the base URL and retry count for
     * the life of the process, so later config changes are not picked up.
     */
    private static volatile Retrofit retrofit = null;
    /**
     * Taken from the app injector during class initialization; getRetrofit and the error logging
     * in proceedAuthorized both use it.
     */
    private static RecordMarkerL remoteConfig = AppComponentHolder2.instance.appInjector.getRecordMarkerL();
    public static synchronized Retrofit getRetrofit() {
        if (null == retrofit) {
            // With 0, proceedAuthorized sends each request once and never resends it.
            final int httpMaxRetries = AppComponentHolder.instance.appInjector.getRecordMarkerE().getInt("http-max-retries");
            final String baseUrl = remoteConfig.getString("rofmr_api_server_endpoint");
            OkHttpClient.Builder clientBuilder = MRHttpClient.getInstance().getClient().newBuilder();
            // retryOnConnectionFailure adds OkHttp's own connection-level retries on top of the
            // interceptor's status-based ones.
            clientBuilder.connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryInterceptor2(httpMaxRetries, baseUrl))
                    .retryOnConnectionFailure(true);
            if ("release".equals("debug")) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(logging);
            }

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);
            Gson gson = new Gson();
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.client(HttpClients.buildClient(clientBuilder));

            if (HttpClients.useCloudFlare()) {
                retrofit = LogTags.build(retrofitBuilder);
            } else {
                retrofit = retrofitBuilder.build();
            }
        }
        return retrofit;
    }

    /**
     * Adds the token through MRHttpClient.appendToken, the device id as Authorization and the
     * Firebase UID as UID. Each unsuccessful response is closed and the same request is sent
     * again, up to httpMaxRetries more times. With httpMaxRetries 2 and three 500 replies, three
     * calls are made and the last reply is checked with HttpService.isErrorCode.
     */
    static Response proceedAuthorized(int httpMaxRetries, String baseUrl, Interceptor.Chain chain)
            throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        MRHttpClient.appendToken(requestBuilder, chain.request().url().url());
        Request request = requestBuilder.addHeader("Authorization", FirebaseAccount.getInstance().getDeviceId())
                .addHeader("UID", FirebaseAccount.getInstance().getFirebaseUid())
                .build();
        Response lastResponse;
        try {
            lastResponse = chain.proceed(request);
            int t = 0;
            while (!lastResponse.isSuccessful() && t < httpMaxRetries) {
                t++;
                // Closing releases the connection held by the discarded response before the next
                // attempt.
                lastResponse.close();
                lastResponse = chain.proceed(request);
            }
            if (HttpService.isErrorCode(lastResponse.code())){
                lastResponse.close();
                throw new HttpService.HttpStatusException(lastResponse.message(), lastResponse.code());
            }
        } catch (Exception e) {
            // Any failure is logged with the request URL and method, including the status
            // exception thrown just above. It is then rethrown as a plain IOException carrying
            // only the message, so the original type and cause are not passed on.
            CustomEvent  event = new CustomEvent(baseUrl);
            MangaRockService.getInstance().logRequestError(e,event, remoteConfig ,null ,new URL(request.url().toString()), request.method() ,null);
            throw new IOException(e.getMessage());
        }

        return lastResponse;
    }

    /**
     * The inner loop resends while responses are unsuccessful, up to httpMaxRetries times.
     * Anything other than exactly 200 afterwards throws a status exception, so a 204 stops the
     * loop as successful but still throws.
     */
    public static Response proceedWithRetry(Request.Builder builder, Interceptor.Chain chain, int httpMaxRetries) throws Exception {
        // Requests that time out are sent again, up to httpMaxRetries times.
        int timeouts = 0;
        while(true){
            try{
                Response lastResponse = chain.proceed(builder.build());
                int t = 0;
                while (!lastResponse.isSuccessful() && t < httpMaxRetries) {
                    t++;
                    lastResponse.close();
                    lastResponse = chain.proceed(builder.build());
                }
                if (200 != lastResponse.code()) {
                    lastResponse.close();
                    throw new HttpService.HttpStatusException(lastResponse.message(), lastResponse.code());
                }
                return lastResponse;
            }catch(Exception e){
                // The status exception thrown above is caught here as well and, not being a
                // timeout, propagates unchanged. The root cause is checked so that a wrapped
                // timeout still counts.
                final Throwable rootCause = MiscUtils.getRootCause(e);
                // A timeout starts a new pass with the counter reset, at most httpMaxRetries
                // times; after that the timeout propagates, as do other failures.
                if (!(rootCause instanceof SocketTimeoutException) || timeouts++ >= httpMaxRetries) {
                    throw e;
                }else{
                    continue;
                }
            }
        }
    }
}
