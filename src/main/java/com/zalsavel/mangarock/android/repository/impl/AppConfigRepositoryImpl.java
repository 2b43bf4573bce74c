package com.zalsavel.mangarock.android.repository.impl;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.LifecycleListener;
import zalsavel.PreferenceFlagsApi;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerK;
import zalsavel.RecordMarkerL;

/**
 * The app config repository. No remote config service answers in this build, so every sync ends
 * at once with the values already in the app's own config stores; flags read those stores.
 */
public final class AppConfigRepositoryImpl extends BasePresenter<BaseComponent> implements PreferenceFlagsApi {

    public Gson mGson;
    public RecordMarkerC mBuildConfig;
    public RecordMarkerL mServiceConfig;
    public RecordMarkerK mServerConfig;
    public AppPrefs mAppConfig;
    public LifecycleListener mUserPropertyTracker;

    /** A fetched config value handed to the holder field it belongs to. */
    public interface ValueCallback {
        void onValue(Object value);
    }

    public interface ConfigSetter {
        void set(Object obj);
    }

    public interface Setter {
        void set(Object obj);
    }

    public interface Callback {
        void onResult(Object result);
    }

    public AppConfigRepositoryImpl(BaseComponent component) {
        super(component);
    }

    @Override
    protected final void init() {
        AppComponentHolder2.instance.appInjector.inject(this);
        initData();
    }

    private Observable<Boolean> flag(String key) {
        return Observable.fromCallable(() -> mAppConfig.getBoolean(key));
    }

    @Override public Observable<Boolean> isDarkModeEnabled() { return flag("dark-mode"); }
    @Override public Observable<Boolean> isHistoryEnabled() { return flag("history"); }
    @Override public Observable<Boolean> isWifiOnlyEnabled() { return flag("wifi-only"); }
    @Override public Observable<Boolean> isAutoUpdateEnabled() { return flag("auto-update"); }
    @Override public Observable<Boolean> isSyncEnabled() { return flag("sync"); }
    @Override public Observable<Boolean> isNotificationEnabled() { return flag("notification"); }
    @Override public Observable<Boolean> isOfflineModeEnabled() { return flag("offline-mode"); }
    @Override public Observable<Boolean> isSafeSearchEnabled() { return flag("safe-search"); }
    @Override public Observable<Boolean> isVibrateEnabled() { return flag("vibrate"); }
    @Override public Observable<Boolean> isSoundEnabled() { return flag("sound"); }
    @Override public Observable<Boolean> isPromoEnabled() { return flag("promo"); }

    /** The restrict mode already stored stands: no server gives a region list. */
    @Override
    public Observable<Boolean> checkRestrictMode() {
        return flag("restrict-mode");
    }

    @Override
    public boolean isEnabled() {
        return mAppConfig.getBoolean("restrict-mode");
    }

    @Override
    public Observable<Boolean> getAppConfig() {
        return Observable.fromCallable(this::isEnabled);
    }

    @Override
    public Observable<Boolean> loadViewerFlag() {
        return flag("viewer-flag");
    }

    @Override public Observable<Boolean> syncAppConfig() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> syncAdsConfig() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> firstSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> secondSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> thirdSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> fourthSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> fifthSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> sixthSubSync() { return Observable.just(Boolean.TRUE); }
    @Override public Observable<Boolean> seventhSubSync() { return Observable.just(Boolean.TRUE); }

    // Failure forwarders of the save/load listeners: the error ends the stream.
    public static void emitError(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void emitError2(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void emitCategoryFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void emitSaveFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void emitAddonsFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void emitAppConfigFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void notifyFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void notifyLoadFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
    public static void notifyStoreFailure(ObservableEmitter emitter, Exception e) { emitter.tryOnError(e); }
}
