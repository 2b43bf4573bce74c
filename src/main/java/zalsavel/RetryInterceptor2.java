/*
 * OkHttp interceptor that holds a retry count and an endpoint and hands each request to
 * HttpClientFactory2.proceedAuthorized, which does the header setup and the retries.
 */
package zalsavel;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

final class RetryInterceptor2 implements Interceptor {

    private final int maxRetries;
    private final String endpoint;

    public RetryInterceptor2(int maxRetries, String endpoint) {
        this.maxRetries = maxRetries;
        this.endpoint = endpoint;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            // proceedAuthorized declares IOException but intercept here declares none, so rethrow
            // lets it through unwrapped and OkHttp still receives an IOException.
            return HttpClientFactory2.proceedAuthorized(maxRetries, endpoint, chain);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
