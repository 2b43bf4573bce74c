/*
 * Crawler for sites that list their pages in a select#page dropdown: it fetches the first page,
 * then emits one PageDescriptor per option. The first image comes from the document already
 * loaded. Each later option's value is fetched as a URL and the img#comicpic src is read from it.
 * A page whose image is not found is emitted with a null URL and a new Options object.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class SelectPageCrawler extends BaseCrawler {
	@Override
	public final void crawl(Context context, String url, Map<String, String> requestHeaders, ResultSink sink) throws Exception {
		Response response;
		String imageUrl = null;
		super.crawl(context, url, requestHeaders, sink);
		response = this.fetchResponse(url);
		if(this.cancelled) {
			response.close();
			return;
		}

		Document document = Jsoup.parse(response.body().string(), url);
		Element pageSelect = document.select("select#page").first();
		if(pageSelect != null) {
			Elements options = pageSelect.select("option");
			if(options != null) {
				int count = options.size();
				for(int index = 0; index < count; ++index) {
					// The first page's image is already on the loaded document
					if(index == 0) {
						imageUrl = this.extractImageUrl(document);
						sink.emit(new PageDescriptor(count, index, imageUrl, imageUrl == null ? new Options() : null));
						continue;
					}

					imageUrl = this.fetchImageUrl(options.get(index).attr("value"));
					sink.emit(new PageDescriptor(count, index, imageUrl, imageUrl == null ? new Options() : null));
					continue;
				}

				return;
			}
		}

		// Reached when the page has no select#page element.
		throw new EmptyCrawlException();
	}

	@Override
	public final String extractImageUrl(Document document) {
		String result = null;
		if(this.cancelled) {
			return result;
		}

		Element image = document.select("img#comicpic").first();
		String source = image == null ? null : image.attr("src");
		// An empty src counts as not found.
		if(source != null && !"".equals(source)) {
			return source;
		}

		return result;
	}

	@Override
	public final String fetchImageUrl(String url) {
		String result = null;
		try {
			if(this.cancelled) {
				return result;
			}

			// Any fetch or parse failure is caught and gives null, so one bad page does not stop
			// the crawl.
			return this.extractImageUrl(Jsoup.parse(this.fetchResponse(url).body().string(), url));
		}
		catch(Exception e) {
		}

		return result;
	}
}
