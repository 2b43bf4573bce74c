/*
 * Crawls a chapter whose pages are the options of select#pageMenu and emits one PageDescriptor per
 * option, in order. Page 0 uses the image already present in the fetched document. Every other
 * page is downloaded from a fixed site base plus the option value and parsed with extractImageUrl.
 * The inherited cancelled flag is checked before parsing and in both helpers, so cancellation
 * turns the remaining pages into null URLs.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class MangaReaderSource extends BaseCrawler {
    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        Response response = fetchResponse(url);
        // Parsing happens only when not cancelled; otherwise the response is closed and nothing is
        // emitted.
        if (!this.cancelled) {
            Document document = Jsoup.parse(response.body().string(), url);
            Element first = document.select("select#pageMenu").first();
            if (first != null) {
                Elements select = first.select("option");
                if (select != null) {
                    int size = select.size();
                    for (int i = 0; i < size; i++) {
                        String extractImageUrl;
                        // Index 0 needs no extra request. For 20 options, 19 page fetches follow.
                        if (i == 0) {
                            extractImageUrl = extractImageUrl(document);
                            // Each descriptor carries the option count as total. A null URL is
                            // paired with a new Options object.
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        } else {
                            // The option value is appended to the base unchanged, so a value like
                            // /series/1/2 yields an absolute URL.
                            extractImageUrl = fetchImageUrl(new StringBuilder("http://www.mangareader.net").append(select.get(i).attr("value")).toString());
                            sink.emit(new PageDescriptor(size, i, extractImageUrl, extractImageUrl == null ? new Options() : null));
                        }
                    }
                    return;
                }
            }
            // Thrown only when select#pageMenu is missing. Zero options emits nothing and returns.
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
                // Any exception during fetch or parse is swallowed, and the page gets a null URL.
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
        Element img = document.select("img#img").first();
        String attr = img == null ? null : img.attr("src");
        // Returns img#img's src as is, or null when it is absent or empty.
        return (attr == null || "".equals(attr)) ? null : attr;
    }
}
