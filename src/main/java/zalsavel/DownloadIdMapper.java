package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Stateless singleton that turns a download list into a DownloadItemList via DownloadSearchFragment2.buildItemList.
 */
final class DownloadIdMapper implements Function<List, DownloadItemList> {
    public static final DownloadIdMapper INSTANCE = new DownloadIdMapper();

    @Override
    public final DownloadItemList apply(List downloads) {
        return DownloadSearchFragment2.buildItemList(downloads);
    }
}
