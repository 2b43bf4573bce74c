package zalsavel;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.Comparator;

/**
 * Stateless singleton that orders MangaDownloadInfo items by compareByPriorityFallback. Both arguments must be
 * MangaDownloadInfo or the cast throws.
 */
public final class DownloadNameComparator implements Comparator {
	public static final DownloadNameComparator INSTANCE;

	static {
		INSTANCE = new DownloadNameComparator();
	}

	@Override
	public final int compare(Object first, Object second) {
		return DownloadCacheServiceImpl.compareByPriorityFallback(((MangaDownloadInfo)first), ((MangaDownloadInfo)second));
	}
}
