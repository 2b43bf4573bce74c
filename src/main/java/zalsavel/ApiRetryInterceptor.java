/*
 * OkHttp interceptor that hands every call to ApiClient.proceedWithRetries, using the retry limit
 * and endpoint fixed at construction; the endpoint names any logged failure.
 */
package zalsavel;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

final class ApiRetryInterceptor implements Interceptor {

	private final int maxRetries;
	private final String endpoint;

	public ApiRetryInterceptor(int maxRetries, String endpoint) {
		this.maxRetries = maxRetries;
		this.endpoint = endpoint;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		return ApiClient.proceedWithRetries(maxRetries, endpoint, chain);
	}
}
