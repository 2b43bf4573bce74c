package com.zalsavel.mangarock.android.repository.impl;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import org.json.JSONObject;
import zalsavel.AddonsConfig;
import zalsavel.AppConfigLoadAction;
import zalsavel.AppConfigLoadCallable;
import zalsavel.AppConfigRefreshAction;
import zalsavel.AppConfigSaveAction;
import zalsavel.AppConfigStoreForwarder;
import zalsavel.AppConfigUpdateListener;
import zalsavel.AdPlacements;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppPrefs;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.CategoryConfig;
import zalsavel.ConfigHolder;
import zalsavel.ConfigLoadListener;
import zalsavel.ConfigRefreshListener;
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
import zalsavel.SettingsSaveListener;
import zalsavel.WheelSaveListener;
import zalsavel.WheelSettings;

/**
 * The app config repository. The syncs fetch the app config, the ads config and the client configs
 * that the app config names, and store them where the app reads them; remote flags keep their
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

    /** The Firebase sync switch of the service config (on unless the admin page turns it off): cloud sync and the gift's rock check. */
    @Override
    public boolean isEnabled() {
        return mServiceConfig.getBoolean("service-sync-firebase-config");
    }

    /** Remote flags (For You's compact mode, the viewer's): no config service provides them, so their default (off) stands. */
    @Override
    public Observable<Boolean> getAppConfig() {
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> loadViewerFlag() {
        return Observable.just(Boolean.FALSE);
    }

    @Override public Observable<Boolean> syncAppConfig() { return Observable.create(new AppConfigRefreshAction(this)); }
    @Override public Observable<Boolean> syncAdsConfig() { return Observable.create(new AppConfigStoreForwarder(this)); }
    @Override public Observable<Boolean> firstSubSync() { return Observable.create(new AppConfigSaveAction(this)); }
    @Override public Observable<Boolean> secondSubSync() { return Observable.create(new AppConfigLoadAction(this)); }
    @Override public Observable<Boolean> thirdSubSync() { return Observable.create(new WheelSaveListener(this)); }
    @Override public Observable<Boolean> fourthSubSync() { return Observable.create(new ConfigRefreshListener(this)); }
    @Override public Observable<Boolean> fifthSubSync() { return Observable.create(new ConfigLoadListener(this)); }
    @Override public Observable<Boolean> sixthSubSync() { return Observable.create(new SettingsSaveListener(this)); }
    @Override public Observable<Boolean> seventhSubSync() { return Observable.create(new AppConfigUpdateListener(this)); }

    /** The stored app config: its holders name the client configs that the sub syncs fetch. */
    public static Object loadConfig(AppConfigRepositoryImpl impl) { return impl.mServerConfig.getObject("server-app-config", ProfileSettings.class); }
    private static ProfileSettings app(AppConfigRepositoryImpl impl) { return (ProfileSettings) new AppConfigLoadCallable(impl).call(); }
    private static String name(ConfigHolder holder) { return holder == null ? null : holder.config; }

    public static void refreshAppConfig(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-app-config", ProfileSettings.class, impl.mServiceConfig.getString("service-app-config-name")); }
    public static void saveAppConfig(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-friend-referral-config", ReferralWrapper.class, name(app(impl).friendReferral)); }
    public static void loadAppConfig(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-gift-config", GiftAdConfig.class, name(app(impl).gift)); }
    public static void saveWheel(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-wheel-config", WheelSettings.class, name(app(impl).wheel)); }
    public static void refreshSettings(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-wallpaper-config", AddonsConfig.class, name(app(impl).addonsWallpaper)); }
    public static void loadSettings(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-nab-source-config", NabSourceHolder.class, name(app(impl).nabSource)); }
    public static void saveSettings(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-addons-misc", ConfigSet.class, name(app(impl).addonsMisc)); }
    public static void observeConfig(AppConfigRepositoryImpl impl, ObservableEmitter emitter) { fetch(impl, emitter, "server-black-list-config", CategoryConfig.class, name(app(impl).blacklist)); }

    /** The ads config for the app config's audience (the api adds the country). */
    public static void loadStoreConfig(AppConfigRepositoryImpl impl, ObservableEmitter emitter) {
        try {
            store(impl, emitter, "server-ads-config", AdPlacements.class, AppComponentHolder.instance.appInjector.getMangaApi().getJsonWithParam(app(impl).audience, null));
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    /** Fetches client/<name>; with no name the stored config (or its default) stands. */
    private static void fetch(AppConfigRepositoryImpl impl, ObservableEmitter emitter, String key, Class<?> cls, String name) {
        try {
            store(impl, emitter, key, cls, name == null ? null : AppComponentHolder.instance.appInjector.getMangaApi().getJson(name));
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    /** A config that came replaces the stored one in the form the app reads; an empty answer leaves the stored one. */
    private static void store(AppConfigRepositoryImpl impl, ObservableEmitter emitter, String key, Class<?> cls, JSONObject json) {
        if (json != null && json.length() > 0) {
            impl.mServerConfig.putObject(key, impl.mGson.fromJson(json.toString(), cls));
        }
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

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
