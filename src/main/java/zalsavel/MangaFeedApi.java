package zalsavel;

import io.reactivex.Observable;
import java.util.List;

/**
 * All three queries take the same String type but return different element types.
 */
public interface MangaFeedApi {
    Observable<List<BannerAd>> queryTrending(String type);
    Observable<List<AdDataResponse>> queryRecent(String type);
    Observable<List<BannerAdWrapper>> queryFeatured(String type);
}
