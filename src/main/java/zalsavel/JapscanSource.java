/*
 * Crawls a chapter whose pages are listed as options of select#pages and emits one PageDescriptor
 * per option, in order. The first page's image comes from the document already downloaded. Every
 * other page is fetched from the fixed site base joined with the option's value, then passed
 * through extractImageUrl. The inherited cancelled flag is checked before parsing and in both
 * helpers, so cancelling mid-loop makes the remaining pages come back with null URLs.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class JapscanSource extends BaseCrawler {
    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        Response response = fetchResponse(url);
        // On cancellation the unread response is closed and the method returns without emitting.
        if (this.cancelled) {
            response.close();
        } else {
            Document document = Jsoup.parse(response.body().string(), url);
            Element pages = document.select("select#pages").first();
            if (pages != null) {
                Elements select = pages.select("option");
                if (select != null) {
                    int size = select.size();
                    int i = 0;
                    while (i < size) {
                        String extractImageUrl;
                        // Index 0 avoids a second request by reusing the current document. For 8
                        // options, 7 further pages are fetched.
                        if (i == 0) {
                            extractImageUrl = extractImageUrl(document);
                            // The total passed is the option count. A null URL is flagged with a
                            // new Options object, a found one with null.
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        } else {
                            // The option value is appended directly to the base, so it is expected
                            // to start with a slash, e.g. /ch/2.html.
                            extractImageUrl = fetchImageUrl(new StringBuilder("http://www.japscan.com").append(select.get(i).attr("value")).toString());
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        }
                        i++;
                    }
                    return;
                }
            }
            // Only a missing select#pages ends here. An empty select emits nothing and returns
            // normally.
            throw new EmptyCrawlException();
        }
    }

    @Override
    public final String fetchImageUrl(String url) {
        // try-with-resources closes the response on every path. Any exception, including
        // cancellation between fetch and parse, yields null.
        try (Response fetchResponse = fetchResponse(url)) {
            return this.cancelled ? null : extractImageUrl(Jsoup.parse(fetchResponse.body().string(), url));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String extractImageUrl(Document document) {
        if (this.cancelled) {
            return null;
        }
        Element image = document.select("img#image").first();
        String attr = image == null ? null : image.attr("src");
        // img#image's src is returned unchanged. A missing element or an empty attribute maps to
        // null.
        return (attr == null || "".equals(attr)) ? null : attr;
    }
}
