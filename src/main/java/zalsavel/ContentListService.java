/*
 * Four list lookups keyed by a string, each returning a typed list and free to throw.
 */
package zalsavel;

import java.util.List;

public interface ContentListService {
    List<AdDataResponse> getCategories(String str) throws Exception;

    List<BannerAd> getChapterList(String str) throws Exception;

    List<BannerAdWrapper> getGenres(String str) throws Exception;

    List<Keyword> getRecommendations(String str) throws Exception;
}
