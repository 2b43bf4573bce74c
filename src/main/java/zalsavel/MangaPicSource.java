/*
 * Crawls a chapter whose pages are the options of select#page and emits one PageDescriptor per
 * option. Page 0's image is taken from the already parsed document. Later pages are fetched using
 * URLs built from the host of the request that produced the first response, plus each option's
 * value. The inherited cancelled flag is consulted before parsing and in both helpers.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class MangaPicSource extends BaseCrawler {
    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        Response response = fetchResponse(url);
        // If cancelled after the request, the body is closed unread and nothing is emitted.
        if (this.cancelled) {
            response.close();
        } else {
            Document document = Jsoup.parse(response.body().string(), url);
            Element first = document.select("select#page").first();
            if (first != null) {
                Elements select = first.select("option");
                if (select != null) {
                    int size = select.size();
                    for (int i = 0; i < size; i++) {
                        String extractImageUrl;
                        // The first page comes from the current document, so only pages 1 and up
                        // need their own request.
                        if (i == 0) {
                            extractImageUrl = extractImageUrl(document);
                            // The descriptor gets the option count as total. Options is supplied
                            // only when no image URL was found.
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        } else {
                            extractImageUrl = fetchImageUrl(new StringBuilder("http://").append(response.request().url().host()).append(select.get(i).attr("value")).toString());
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        }
                    }
                    return;
                }
            }
            // Thrown when select#page is missing. An empty dropdown returns without emitting.
            throw new EmptyCrawlException();
        }
    }

    @Override
    public final String fetchImageUrl(String url) {
        // The response is always closed by try-with-resources. Any failure returns null rather
        // than propagating.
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
        Element img = document.select("img#manga_pic_1").first();
        String attr = img == null ? null : img.attr("src");
        // Uses the src of img#manga_pic_1 as is, or null when it is absent or empty.
        return (attr == null || "".equals(attr)) ? null : attr;
    }
}
