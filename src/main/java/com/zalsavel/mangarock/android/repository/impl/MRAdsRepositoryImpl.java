/*
 * Fetches native, interstitial and banner ads for a page name from the ad HTTP service and hands
 * each list out as an Observable built with fromCallable, so the request runs only on
 * subscription. Each loader logs the received count, drops entries whose shouldShowMRAd is false
 * through one shared generic filter, and logs the kept count. adService is set only in init, so
 * init must run before any subscription triggers a fetch.
 */
package com.zalsavel.mangarock.android.repository.impl;

import zalsavel.AdsCountCallable;
import zalsavel.AdsFetchCallable;
import zalsavel.AdsLoadCallable;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.service.MRAdsHttpService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AdDataResponse;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.BannerAd;
import zalsavel.BannerAdWrapper;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.ContentListService;
import zalsavel.Logger;
import zalsavel.MRAdAware;
import zalsavel.MangaFeedApi;
import io.reactivex.Observable;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerK;
import zalsavel.RecordMarkerL;

public class MRAdsRepositoryImpl extends BasePresenter<BaseComponent>
        implements MangaFeedApi {

  private static final Logger LOG = Logger.createLogger().tag("MRAdsRepository").child();

  /**
   * Null until init assigns the MRAdsHttpService singleton; the three loaders all dereference it.
   */
  ContentListService adService;

  @Inject
  public RecordMarkerC mBuildConfig;

  @Inject
  public Gson mGson;

  @Inject
  public RecordMarkerK mServerConfig;

  @Inject
  public AppPrefs mAppConfig;

  @Inject
  public RecordMarkerL mServiceConfig;

  public MRAdsRepositoryImpl(BaseComponent baseComponent) {
    super(baseComponent);
  }

  @Override
  public final void init() {
    // Injection runs before adService is set and before initData, so initData can use the injected
    // fields.
    AppComponentHolder2.instance.appInjector.inject(this);
    adService = MRAdsHttpService.getInstance();
    initData();
  }

  @Override
  public final Observable<List<AdDataResponse>> observeNativeAds(String pageName) {
    return Observable.fromCallable(new AdsFetchCallable(this, pageName));
  }

  /**
   * Static bridge used from outside the class for native ads, which come from getCategories.
   */
  public static List<AdDataResponse> fetchAds(MRAdsRepositoryImpl repository, String pageName) throws Exception {
      LOG.debug("Retrieving MR Native ads...");
      List<AdDataResponse> mrAdList =
              repository.adService.getCategories(pageName);
      LOG.debug(mrAdList.size() + " MR native ads received");

      List<AdDataResponse> validAds = filterValid(mrAdList);
      LOG.debug(validAds.size() + " valid MR native ads");
      return validAds;
  }

  @Override
  public final Observable<List<BannerAdWrapper>> observeInterstitialAds(String pageName) {
    return Observable.fromCallable(new AdsLoadCallable(this, pageName));
  }

  /**
   * Interstitial ads come from getGenres and pass through the same filter as the other two kinds.
   */
  public static List<BannerAdWrapper> loadAds(MRAdsRepositoryImpl repository, String pageName) throws Exception {
      LOG.debug("Retrieving MR Interstitial ads...");
      List<BannerAdWrapper> mrAdList =
              repository.adService.getGenres(pageName);
      LOG.debug(mrAdList.size() + " MR interstitial ads received");
      List<BannerAdWrapper> validAds = filterValid(mrAdList);
      LOG.debug(validAds.size() + " valid MR interstitial ads");
      return validAds;
  }

  @Override
  public final Observable<List<BannerAd>> observeBannerAds(String pageName) {
    return Observable.fromCallable(new AdsCountCallable(this, pageName));
  }

  /**
   * Banner ads come from getChapterList; despite the name, this returns the filtered ads, not a
   * count.
   */
  public static List<BannerAd> countAds(MRAdsRepositoryImpl repository, String pageName) throws Exception {
      LOG.debug("Retrieving MR Banner ads...");
      List<BannerAd> mrAdList = repository.adService
              .getChapterList(pageName);
      LOG.debug(mrAdList.size() + " MR banner ads received");
      List<BannerAd> validAds = filterValid(mrAdList);
      LOG.debug(validAds.size() + " valid MR banner ads");
      return validAds;
  }

  // keeps only the ads that should be shown
  private static <T extends MRAdAware> List<T> filterValid(List<T> adsList) throws Exception {
    // A new list is built, so the input is not modified and the original order is kept; an empty
    // input gives an empty result.
    List<T> newAdsList = new ArrayList<>();
    for (T adsListData : adsList) {
      if (adsListData.shouldShowMRAd()) {
        newAdsList.add(adsListData);
      }
    }
    return newAdsList;
  }
}
