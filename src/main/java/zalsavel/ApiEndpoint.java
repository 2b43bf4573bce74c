/*
 * Contract for an HTTP client: a GET that takes a string map and a cache flag, plus requests by
 * method and parameters, optionally with progress reporting or extra headers.
 */
package zalsavel;

import java.net.URL;
import java.util.Map;

public interface ApiEndpoint {
    HttpResponseData get(URL object, Map<String, String> map , boolean cached) throws Exception;

    HttpResponseData request(URL url, HttpMethod method, KeyValuePair params) throws Exception;

    HttpResponseData request(URL url, HttpMethod method, KeyValuePair params, ProgressListener progressListener) throws Exception;

    HttpResponseData requestWithCustomHeader(URL url, Map<String, String> customHeaders, HttpMethod method, KeyValuePair params) throws Exception;
}
