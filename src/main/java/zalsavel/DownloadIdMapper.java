package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Stateless singleton that reduces a download list to ids via DownloadSearchFragment2.extractIds.
 */
final class DownloadIdMapper implements Function<List<DownloadTask2>, List<Integer>> {
    public static final DownloadIdMapper INSTANCE = new DownloadIdMapper();

    @Override
    public final List<Integer> apply(List<DownloadTask2> downloads) {
        return DownloadSearchFragment2.extractIds(downloads);
    }
}
