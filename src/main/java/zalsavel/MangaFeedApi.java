/*
 * Three ad feeds (banner, native and interstitial), each queried by a type string and emitted as
 * an Observable list.
 */
package zalsavel;

import io.reactivex.Observable;
import java.util.List;

public interface MangaFeedApi {
    Observable<List<BannerAd>> observeBannerAds(String type);
    Observable<List<AdDataResponse>> observeNativeAds(String type);
    Observable<List<BannerAdWrapper>> observeInterstitialAds(String type);
}
