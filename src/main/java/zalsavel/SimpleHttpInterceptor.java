/*
 * Stateless OkHttp interceptor, exposed as one shared INSTANCE, that hands each chain to
 * SimpleHttpClient.loggingInterceptor and returns that response.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class SimpleHttpInterceptor implements Interceptor {

    public static final SimpleHttpInterceptor INSTANCE = new SimpleHttpInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return SimpleHttpClient.loggingInterceptor(chain);
    }
}
