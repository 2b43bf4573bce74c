/*
 * Crawls a chapter whose pages are the options of select.wid60. It first checks the page for a
 * site error block and throws its text as the exception message. Options whose value points to
 * featured.html are removed before counting, so the total and the indexes cover only real pages.
 * Page 0's image comes from the current document; every later page is fetched from a
 * protocol-relative option value prefixed with http:. The inherited cancelled flag is checked
 * before parsing and in both helpers.
 */
package zalsavel;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class MangaReadSource extends BaseCrawler {
    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        Response response = fetchResponse(url);
        // A cancelled crawl closes the response and emits nothing.
        if (this.cancelled) {
            response.close();
        } else {
            Document document = Jsoup.parse(response.body().string(), url);
            Element first = document.select(".mangaread_error > .mt10").first();
            if (first != null) {
                // Surfaces the site's error message, e.g. a missing chapter, instead of an empty
                // crawl.
                throw new Exception(first.text());
            }
            first = document.select("select.wid60").first();
            if (first != null) {
                Elements elementsByTag = first.getElementsByTag("option");
                if (elementsByTag != null) {
                    // Must run before size is read. With 12 options of which 1 is featured, the
                    // sink sees 11 pages, indexed 0 to 10.
                    removeFeatured(elementsByTag);
                    int size = elementsByTag.size();
                    for (int i = 0; i < size; i++) {
                        String extractImageUrl;
                        // Page 0 reuses the parsed document rather than fetching it again.
                        if (i == 0) {
                            extractImageUrl = extractImageUrl(document);
                            // The total is the filtered option count. A null URL comes with a new
                            // Options object.
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        } else {
                            extractImageUrl = fetchImageUrl(new StringBuilder("http:").append(elementsByTag.get(i).attr("value")).toString());
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        }
                    }
                    return;
                }
            }
            // Reached when select.wid60 is missing. An empty list after filtering returns without
            // emitting.
            throw new EmptyCrawlException();
        }
    }

    @Override
    public final String fetchImageUrl(String url) {
        String imageUrl = null;
        try {
            if (!this.cancelled) {
                // Network or parse errors are swallowed, giving null for that page.
                imageUrl = extractImageUrl(Jsoup.parse(fetchResponse(url).body().string(), url));
            }
        } catch (Exception e) {
        }
        return imageUrl;
    }

    @Override
    public final String extractImageUrl(Document document) {
        if (this.cancelled) {
            return null;
        }
        Element image = document.getElementById("image");
        String attr = image == null ? null : image.attr("src");
        // The src of the element with id image is returned as is. A missing element or an empty
        // attribute gives null.
        return (attr == null || "".equals(attr)) ? null : attr;
    }

    /**
     * Removes entries in place through the iterator, so the caller's Elements list is modified
     * directly. A value matches if it contains featured.html anywhere.
     */
    private static void removeFeatured(Elements elements) {
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (((Element) it.next()).attr("value").contains("featured.html")) {
                it.remove();
            }
        }
    }
}
