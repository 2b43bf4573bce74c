/*
 * Crawls a chapter whose page list is the select#page_manga dropdown and emits one PageDescriptor
 * per option into the sink. Page 0's image is read from the document already fetched. Each later
 * page is requested separately, using an absolute URL built from a fixed base plus the option's
 * value, and extractImageUrl is run on that page. The cancelled flag inherited from BaseCrawler is
 * checked before parsing and again inside both helpers, so a cancelled crawl stops producing URLs.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ItascanSource extends BaseCrawler {
    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        Response response = fetchResponse(url);
        // When the crawl is already cancelled, the response is closed and nothing is emitted.
        if (!this.cancelled) {
            Document document = Jsoup.parse(response.body().string(), url);
            Element first = document.select("select#page_manga").first();
            if (first != null) {
                Elements select = first.select("option");
                if (select != null) {
                    int size = select.size();
                    for (int i = 0; i < size; i++) {
                        String extractImageUrl;
                        // Page 0 reuses the parsed document. With 5 options, only pages 1 to 4
                        // cost an extra request each.
                        if (i == 0) {
                            extractImageUrl = extractImageUrl(document);
                            // Each descriptor carries the option count as its total and i as its
                            // index. A null URL is paired with a new Options object; otherwise
                            // that argument is null.
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        } else {
                            extractImageUrl = fetchImageUrl(new StringBuilder("http://itascan.info/").append(select.get(i).attr("value")).toString());
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        }
                    }
                    return;
                }
            }
            // Reached only when the dropdown is missing. An empty dropdown instead returns without
            // emitting anything.
            throw new EmptyCrawlException();
        } else {
            response.close();
        }
    }

    @Override
    public final String fetchImageUrl(String url) {
        String imageUrl = null;
        try {
            if (!this.cancelled) {
                // Any fetch or parse failure is swallowed and yields null, which crawl turns into
                // a descriptor with Options.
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
        Element image = document.select("div#page > a > img").first();
        String attr = image == null ? null : image.attr("src");
        return (attr == null || "".equals(attr)) ? null : new StringBuilder("https:").append(attr).toString();
    }
}
