package zalsavel;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.Comparator;

/**
 * Stateless singleton that orders MangaDownloadInfo items by compareByPriority. Both arguments
 * must be MangaDownloadInfo or the cast throws.
 */
public final class DownloadProgressComparator implements Comparator {
	public static final DownloadProgressComparator INSTANCE;

	static {
		INSTANCE = new DownloadProgressComparator();
	}

	@Override
	public final int compare(Object first, Object second) {
		return DownloadCacheServiceImpl.compareByPriority(((MangaDownloadInfo)first), ((MangaDownloadInfo)second));
	}
}
