package zalsavel;

import java.util.List;

/**
 * All three queries take the same String type but return different element types.
 */
public interface MangaFeedApi {
    Observable2<List<BannerAd>> queryTrending(String type);
    Observable2<List<AdDataResponse>> queryRecent(String type);
    Observable2<List<BannerAdWrapper>> queryFeatured(String type);
}
