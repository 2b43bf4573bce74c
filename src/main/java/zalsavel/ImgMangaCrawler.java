/*
 * Crawler that fetches one page over HTTP and emits one PageDescriptor for each img element with
 * class img-manga, in document order.
 */
package zalsavel;

import android.content.Context;

import java.util.Map;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public final class ImgMangaCrawler extends BaseCrawler {
	@Override
	public final void crawl(Context context, String url, Map<String, String> requestHeaders, ResultSink sink) throws Exception {
		super.crawl(context, url, requestHeaders, sink);
		Response response = this.fetchResponse(url);
		// After a cancel, the response is closed unread and nothing is emitted.
		if(this.cancelled) {
			response.close();
			return;
		}

		Elements images = Jsoup.parse(response.body().string(), url).select("img.img-manga");
		if(images != null) {
			int count = images.size();
			for(int index = 0; index < count; ++index) {
				String source = images.get(index).attr("src");
				if(!source.startsWith("http")) {
					source = "http:" + source;
				}

				sink.emit(new PageDescriptor(count, index, source.replaceAll(" ", "%20")));
			}
		}
	}
}
