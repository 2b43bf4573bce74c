/*
 * Lazily builds one shared Retrofit instance for the push server. The first call, under the class
 * lock, reads the endpoint setting, adds a 3 second connect timeout and a RetryInterceptor to the
 * shared HTTP client, and attaches a Gson converter. Later calls return the same instance, so a
 * changed endpoint setting is not picked up.
 */
package zalsavel;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    private static volatile Retrofit retrofit = null;
    /**
     * This field is read when the class is initialized, so the app component holder must be set up
     * before first use.
     */
    private static RecordMarkerL settings = AppComponentHolder2.instance.appInjector.getRecordMarkerL();

    RetrofitProvider() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = settings.getString("rofmr_push_server_endpoint");
            // Retrofit requires a base URL that ends in a slash, so host/api becomes host/api/
            // while host/api/ is left as it is.
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // The base URL, with its slash added, also serves as the interceptor's event name for
            // error logging.
            RetryInterceptor retryInterceptor = new RetryInterceptor(baseUrl);
            OkHttpClient.Builder client = HttpClients.getClient().newBuilder().connectTimeout(3000L, TimeUnit.MILLISECONDS).addInterceptor(retryInterceptor).retryOnConnectionFailure(true);
            if ("release".equals("debug")) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                client.addInterceptor(interceptor);
            }
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            Retrofit.Builder urlBuilder = retrofitBuilder.baseUrl(baseUrl);
            Gson gson = new Gson();
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            urlBuilder.addConverterFactory(converterFactory);
            urlBuilder.client(client.build());
            retrofit = urlBuilder.build();
        }
        return retrofit;
    }
}
