package com.zalsavel.mangarock.android.repository.impl;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import zalsavel.AddonsConfig;
import zalsavel.AdPlacements;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.CategoryConfig;
import zalsavel.ConfigSet;
import zalsavel.ContentWarning;
import zalsavel.GiftAdConfig;
import zalsavel.LifecycleListener;
import zalsavel.NabSourceHolder;
import zalsavel.PreferenceFlagsApi;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerK;
import zalsavel.RecordMarkerL;
import zalsavel.ReferralWrapper;
import zalsavel.WheelSettings;

/**
 * The app config repository. No remote config service answers in this build, so every sync ends
 * at once with the values already in the app's own config stores, and remote flags keep their
 * defaults.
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

    /** The app settings are the local ones: loading them always succeeds. */
    @Override
    public Observable<Boolean> isSoundEnabled() {
        return Observable.just(Boolean.TRUE);
    }

    /** The restrict mode already stored stands: no server gives a region list. */
    @Override
    public Observable<Boolean> checkRestrictMode() {
        return Observable.fromCallable(() -> mAppConfig.getBoolean("restrict-mode"));
    }

    /** A remote flag: no config service provides it, so its default (off) stands. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Observable<Boolean> getAppConfig() {
        return Observable.fromCallable(this::isEnabled);
    }

    @Override
    public Observable<Boolean> loadViewerFlag() {
        return Observable.fromCallable(this::isEnabled);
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

    public static void applyContentWarning(CategoryConfig categoryConfig, ContentWarning warning) {
        categoryConfig.contentWarning = warning;
    }

    /** A finished store task: success ends the stream with TRUE, a failure with its exception. */
    private static void complete(ObservableEmitter emitter, Task task) {
        if (task.isSuccessful()) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else {
            emitter.tryOnError(task.getException());
        }
    }

    public static void completeSaveCategory(AppConfigRepositoryImpl impl, CategoryConfig config, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void completeSaveNabSource(AppConfigRepositoryImpl impl, NabSourceHolder holder, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void completeSaveReferral(AppConfigRepositoryImpl impl, ReferralWrapper referral, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void completeSaveConfigSet(AppConfigRepositoryImpl impl, ConfigSet configSet, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void completeSaveAddons(AppConfigRepositoryImpl impl, AddonsConfig addons, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void finishWheelSave(AppConfigRepositoryImpl impl, WheelSettings wheel, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void applyMangaConfigResult(AppConfigRepositoryImpl impl, AdPlacements holder, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void applyProfileSettingsResult(AppConfigRepositoryImpl impl, ProfileSettings holder, ObservableEmitter emitter, Task task) { complete(emitter, task); }
    public static void applyConfigResult(AppConfigRepositoryImpl impl, GiftAdConfig holder, ObservableEmitter emitter, Task task) { complete(emitter, task); }
}
