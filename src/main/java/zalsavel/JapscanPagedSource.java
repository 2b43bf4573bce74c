/*
 * Crawls a chapter whose pages all appear as images inside section#viewer on a single page, so one
 * request yields every page URL. The URL is first trimmed of a trailing page suffix so that the
 * chapter page itself is fetched. One PageDescriptor is then emitted per image, in document order.
 * isReusable returns false.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class JapscanPagedSource extends BaseCrawler {
    @Override
    public final boolean isReusable() {
        return false;
    }

    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        // Examples: .../ch/1 becomes .../ch, while .../ch/3-1, .../ch/6-1 and .../ch/10-1 keep
        // their slash and become .../ch/. Any other URL is left unchanged.
        if (url.endsWith("/1")) {
            url = url.substring(0, url.length() - 2);
        } else if (url.endsWith("/3-1") || url.endsWith("/6-1")) {
            url = url.substring(0, url.length() - 3);
        } else if (url.endsWith("/10-1")) {
            url = url.substring(0, url.length() - 4);
        }
        Response response = fetchResponse(url);
        if (!this.cancelled) {
            Element select = Jsoup.parse(response.body().string(), url).select("section#viewer").first();
            Elements select2 = select != null ? select.select("div > a > img") : null;
            if (select2 != null) {
                int size = select2.size();
                for (int i = 0; i < size; i++) {
                    String attr = select2.get(i).attr("src");
                    // An empty src is still emitted as the URL, but paired with a new Options
                    // object.
                    sink.emit(new PageDescriptor(size, i, attr, (attr == null || "".equals(attr)) ? new Options() : null));
                }
                return;
            }
            // Thrown only when section#viewer is absent. A viewer with no images returns after
            // emitting nothing.
            throw new EmptyCrawlException();
        } else {
            response.close();
        }
    }
}
