/*
 * Exposes the React Native module "NativeIndie", which offers three promise-based calls: look up
 * one meta object by OID, share a manga found by URL, and log a bookmark event for a manga id.
 * Each call builds an RxJava Observable from a repository, applies the shared RxTransformers
 * transformer, binds it to the activity lifecycle and subscribes with a value consumer plus
 * PromiseFailureHandler for errors. The private do* methods hold the logic that settles the
 * promise or returns a value. Each has a public static wrapper that rethrows any checked exception
 * unchanged, so it can be called where checked exceptions are not declared.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.annotation.SuppressLint;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Collections;
import java.util.Map;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.AnalyticsLogger;
import zalsavel.ApiResult;
import zalsavel.AppComponentHolder;
import zalsavel.BridgeConverter;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.IndieFlagMapper;
import zalsavel.IndieMangaConsumer;
import zalsavel.IndieMapConsumer;
import zalsavel.MangaDatabase;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.MetaRepositoryProvider;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PromiseFailureHandler;
import zalsavel.PromiseResolveRelay;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import zalsavel.ShareInviteHelper;

@SuppressLint("CheckResult")
public class NativeIndieBridge extends BaseBridge {

  public NativeIndieBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeIndie";
  }

  @ReactMethod
  public void getMangaByOID(String hidekey, final Promise promise, String oid) {
    // The single OID is wrapped in a one-element list, so the result map is expected to hold at
    // most this key, which doResolveMangaByOid checks.
    Observable<Map<String, ApiResult>> metaObjects =
        MetaRepositoryProvider.getInstance().fetchMetaObjects(Collections.singletonList(oid));
    Observable asyncMetaObjects = metaObjects.compose(RxTransformers.getComputationTransformer());
    // RxLifecycleAndroid.bindActivity ends the stream at the lifecycle event matching the current
    // one, so a late result is dropped rather than settling the promise. The last two subscribe
    // arguments are no-op completion and subscription callbacks.
    asyncMetaObjects.compose(RxLifecycleAndroid.bindActivity(getActivity().lifecycle()))
        .subscribe(new IndieMapConsumer(promise, oid), new PromiseFailureHandler(promise),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Resolves with the entry under id, as a bridge map. A result map without that key rejects the
   * promise instead.
   */
  private static void doResolveMangaByOid(Promise promise, String id, Map<String, ApiResult> data) throws Exception {
    // A null or empty map rejects with a different message than a map that lacks the id. For
    // example, {"a": r} with id "b" falls through to the second rejection.
    if (data == null || data.isEmpty()) {
      promise.reject(new Exception("MetaService does not response any result"));
      return;
    }
    if (data.containsKey(id)) {
      promise.resolve(BridgeConverter.toWritableMap(data.get(id).data));
    } else {
      promise.reject(new Exception("MetaService does not response expected result"));
    }
  }

  @ReactMethod
  public void doShare(String hidekey, final Promise promise, String url) {
    MangaDatabase db = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    Observable<Manga> manga = db.getMangaByUrl(url);
    Observable asyncManga = manga.compose(RxTransformers.getComputationTransformer());
    asyncManga.compose(RxLifecycleAndroid.bindActivity(getActivity().lifecycle()))
        .subscribe(new IndieMangaConsumer(this, promise), new PromiseFailureHandler(promise),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  private void doResolveShareManga(Promise promise, Manga manga) throws Exception {
    // The source check takes precedence: a manga that matches both conditions shares its own id
    // and OID, not the series ones. For example, source 10 with mrsSeriesMid 5 takes the epub
    // path, logging 5 and sharing getMrsSeriesOid().
    boolean isIndie = manga.getSource().getId() == 71;
    boolean isEpub = manga.getMrsSeriesMid() > 0;
    if (isIndie || isEpub) {
      // The logged source id is the constant 71 on both branches, whatever the manga's real source
      // is.
      AnalyticsLogger.logMangaShare(
          71,
          isIndie ? manga.getId() : manga.getMrsSeriesMid(),
          true
      );
      String oid = isIndie ? manga.getOid() : manga.getMrsSeriesOid();
      ShareInviteHelper.shareInvite(getActivity(), "manga", oid);
      promise.resolve(true);
    } else {
      // A manga matching neither condition resolves false without sharing or logging, so callers
      // must treat false as "not shareable" rather than as an error.
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void toggleFavorite(String hidekey, final Promise promise, int mid) {
    MangaDatabase db = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    Observable<Boolean> favoriteState = db.isMangaLocked(mid);
    Observable asyncFavoriteState = favoriteState.compose(RxTransformers.getComputationTransformer());
    Observable boundFavoriteState = asyncFavoriteState.compose(RxLifecycleAndroid.bindActivity(getActivity().lifecycle()));
    IndieFlagMapper mapper = new IndieFlagMapper(db, mid);
    // Whatever IndieFlagMapper returns for the emitted flag is what PromiseResolveRelay receives;
    // an exception thrown there goes to PromiseFailureHandler.
    boundFavoriteState.map(mapper)
        .subscribe(new PromiseResolveRelay(promise), new PromiseFailureHandler(promise),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Fetches the manga by id only to log a bookmark event with its real source and id, then returns
   * the incoming flag unchanged. It stores nothing.
   */
  private static Boolean doUpdateFavoriteState(MangaDatabase db, int mid, Boolean isFavored) throws Exception {
    Manga manga = db.findManga(mid);
    AnalyticsLogger.logMangaBookmark(
        manga.getSource().getId(),
        manga.getId(),
        isFavored,
        false,
        0,
        null,
        null
    );
    return isFavored;
  }

  // Entry points for the lambda classes; checked exceptions are passed through unchanged.
  public static void resolveMangaByOid(Promise promise, String id, Map data) {
    try {
      doResolveMangaByOid(promise, id, data);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static Boolean updateFavoriteState(MangaDatabase db, int mid, Boolean isFavored) {
    try {
      return doUpdateFavoriteState(db, mid, isFavored);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void resolveShareManga(NativeIndieBridge bridge, Promise promise, Manga manga) {
    try {
      bridge.doResolveShareManga(promise, manga);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Because of erasure the cast to T is unchecked, and callers infer T as RuntimeException, so any
   * Throwable, checked or not, propagates as the same object. Returning RuntimeException lets
   * callers write "throw sneakyThrow(...)", which keeps the compiler's flow analysis satisfied.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
