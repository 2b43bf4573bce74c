package zalsavel;

import android.content.Context;

import java.util.Map;

/**
 * Reads the page image urls of one chapter url from a source site and hands them to a sink.
 */
public interface Crawler {
    /** True when the pages are only reachable through a JavaScript-capable web view. */
    boolean isJsRequired();

    /** True when the crawler works from the source's url rather than its description. */
    boolean isReusable();

    void crawl(Context context, String url, Map<String, String> requestHeaders, ResultSink sink) throws Exception;

    void cancel();
}
