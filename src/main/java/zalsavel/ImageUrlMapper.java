/*
 * Maps a page list from PageListLoader to PageDescriptor items, each holding the total count, its
 * index, its URL and its role. When mode is 71 and the reduce-data-image-size setting calls for
 * it, URLs on one image host are first rewritten to the smaller-image host. Any setting other than
 * 1 or 3 leaves the URLs as they are.
 */
package zalsavel;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

final class ImageUrlMapper implements Function {
	private final PageListLoader owner;
	private final int mode;

	public ImageUrlMapper(PageListLoader owner, int mode) {
		super();
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final Object apply(Object arg) {
		PageListLoader loader = this.owner;
		int pageMode = this.mode;
		List pages = (List)arg;
		reduceImages: {
			if(pages != null && pages.size() != 0 && pageMode == 71) {
				// 1: always use the smaller images, 3: only when not on Wi-Fi
				int reduceSetting = loader.settings.getInt("reduce-data-image-size");
				if(reduceSetting != 1) {
					if(reduceSetting != 3) {
						break reduceImages;
					}

					NetworkInfo info = NetworkUtils.getActiveNetworkInfo();
					// Reduction is skipped when there is no active network or the network is Wi-Fi.
					if(info == null || info.getType() == ConnectivityManager.TYPE_WIFI) {
						break reduceImages;
					}
				}

				// Rewrites the page objects in place, so the list that was passed in also sees the
				// new URLs.
				for(PageRoleInfo page : (List<PageRoleInfo>)pages) {
					String url = page.text;
					if(url.contains("f01.images.example")) {
						page.text = url.replace("f01.images.example", "f01sm.images.example");
					}
				}
			}
		}

		List result = new ArrayList();
		for(int index = 0; index < pages.size(); ++index) {
			String url = ((PageRoleInfo)pages.get(index)).text;
			PageRole role = ((PageRoleInfo)pages.get(index)).role;
			// Example: three pages give descriptors with total 3 and indices 0, 1 and 2, in list
			// order.
			PageDescriptor descriptor = new PageDescriptor(pages.size(), index, url);
			descriptor.source = role;
			result.add(descriptor);
		}

		return result;
	}
}
