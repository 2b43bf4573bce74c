/*
 * Sends each request through HttpClientFactory2.proceedWithRetry with a retry limit read from
 * settings. When that throws, it logs a custom event named after its eventName and then fails the
 * call.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    private RecordMarkerL settings = AppComponentHolder2.instance.appInjector.getRecordMarkerL();
    private String eventName;
    private int maxRetries;

    RetryInterceptor(String eventName) {
        this.eventName = eventName;
        // The retry limit is read once per interceptor, so a later change to the setting needs a
        // new instance.
        this.maxRetries = AppComponentHolder.instance.appInjector.getRecordMarkerE().getInt("http-max-retries");
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return HttpClientFactory2.proceedWithRetry(request.newBuilder(), chain, maxRetries);
        } catch (Exception e) {
            MangaRockService.getInstance().logRequestError(e, new CustomEvent(eventName), settings, null, new URL(request.url().toString()), request.method(), null);
            // Any failure, checked or not, is rethrown as an IOException carrying only the
            // message, since that is the exception type an OkHttp interceptor declares.
            throw new IOException(e.getMessage());
        }
    }
}
