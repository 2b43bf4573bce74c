/*
 * Download contract that streams a response into a caller's OutputStream with progress updates,
 * plus cancellation.
 */
package zalsavel;

import java.io.OutputStream;
import java.net.URL;

public interface HttpCall {
    HttpResponseData download(URL url, HttpMethod method, KeyValuePair params, OutputStream stream, ProgressListener progressListener) throws Exception;

    void cancel();
}
