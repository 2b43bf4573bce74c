/*
 * OkHttp interceptor that forwards every call to JsonApiClient.proceedWithHeaders with the retry
 * limit and endpoint fixed when it is constructed; the endpoint names logged failures.
 */
package zalsavel;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

final class JsonRetryInterceptor implements Interceptor {
    private final int maxRetries;
    private final String endpoint;

    public JsonRetryInterceptor(int maxRetries, String endpoint) {
        this.maxRetries = maxRetries;
        this.endpoint = endpoint;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return JsonApiClient.proceedWithHeaders(maxRetries, endpoint, chain);
    }
}
