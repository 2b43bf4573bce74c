/*
 * Holds the shared half of account services: injected Gson, settings and tracker, plus two stores
 * set after construction. It turns backup JSON into restored recents, favorites and settings, and
 * builds backup JSON from the same four parts. Subclasses supply fetchBackup and applyBackupJson.
 * restoreBackupJson reads libraryStore and seriesStore, so both setters must run before it.
 */
package com.zalsavel.mangarock.android.repository.account;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import javax.inject.Inject;

import lombok.SneakyThrows;
import zalsavel.AccountLookupFunction;
import zalsavel.AccountServiceApi;
import zalsavel.AccountService;
import zalsavel.AccountSettings;
import zalsavel.AppComponentHolder2;
import io.reactivex.functions.Function;
import zalsavel.BackupData;
import zalsavel.BooleanAccountMapper;
import zalsavel.ChapterChangeListener;
import zalsavel.RecordMarkerG;
import zalsavel.MainBackupHelper;
import zalsavel.MangaDataException;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.MapSource;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.RecentMangaListener;
import zalsavel.RestoreException;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.ServicesCallable;
import zalsavel.LifecycleListener;

/**
 * Base class for account related services (backup, restore, ...)
 */
public abstract class BaseAccountServices implements AccountServiceApi, AccountService, MapSource, AccountSettings {

    @Inject
    public Gson mGson;

    @Inject
    public RecordMarkerG mIapSettings;

    @Inject
    public LifecycleListener mUserPropertyTracker;

    protected ChapterChangeListener seriesStore;
    protected RecentMangaListener libraryStore;

    private String accountId;

    public BaseAccountServices() {
        // Injection runs inside the constructor, so the three @Inject fields are filled before any
        // subclass constructor body executes.
        AppComponentHolder2.instance.appInjector.inject(this);
    }

    public final void setSeriesStore(ChapterChangeListener seriesStore) {
        this.seriesStore = seriesStore;
    }

    public final void setLibraryStore(RecentMangaListener libraryStore) {
        this.libraryStore = libraryStore;
    }

    /**
     * Writes the flag, then calls the tracker's onStart, onReset and onStop in that order;
     * resetAccountState makes the same three calls without touching the flag.
     */
    @Override
    public final void setLoggedIn(boolean loggedIn) {
        mIapSettings.putBoolean("premium-version", loggedIn);
        mUserPropertyTracker.onStart();
        mUserPropertyTracker.onReset();
        mUserPropertyTracker.onStop();
    }

    @Override
    public final void resetAccountState() {
        mUserPropertyTracker.onStart();
        mUserPropertyTracker.onReset();
        mUserPropertyTracker.onStop();
    }

    @Override
    public Observable<Boolean> restoreBackup(final MRUserDataModel.Backup backup) {
        // let sub class implement this optional method
        return null;
    }

    @Override
    public final Observable<Boolean> deleteAccount() {
        // Nothing runs until subscribed. The callable's result is fed to AccountLookupFunction
        // with errors not delayed, unbounded concurrency and the default buffer size, and each
        // inner emission is then mapped to a Boolean.
        Observable observable = Observable
                .fromCallable(new ServicesCallable(this))
                .flatMap(new AccountLookupFunction(this), false, Integer.MAX_VALUE,
                        Observable.bufferSize());
        BooleanAccountMapper mapper = BooleanAccountMapper.instance;
        // Fails fast with "mapper is null" before the mapped stream is built.
        // apply the global assembly hook, if one is installed
        return observable.map(mapper);
    }

    public final void restoreBackupJson(String json)
            throws Exception {
        BackupData model;
        try {
            // Any parse failure is rethrown as RestoreException with code 9, keeping the parser's
            // message.
            model = mGson.fromJson(json, BackupData.class);
        } catch (Exception e) {
            throw new RestoreException(9,
                    "Corrupt backup data: " + e.getMessage());
        }
        // Recents go to libraryStore and favorites to seriesStore; the timestamp is written only
        // after all four steps return without throwing.
        MainBackupHelper.restoreRecent(model.recent, libraryStore);
        MainBackupHelper.restoreFavorites(model.favorites, seriesStore);
        MainBackupHelper.applyCommonSettings(model.commonSettings);
        MainBackupHelper.applyAndroidSettings(model.androidSettings);

        PrefUtils.putLong("last-backup-user-data-timestamp", System.currentTimeMillis());
    }

    @Override
    public final String getCountry() {
        // Returns whatever setLocale last stored, or null before the first call.
        return accountId;
    }

    @Override
    public final void setLocale(String accountId) {
        this.accountId = accountId;
    }

    public abstract Observable<Boolean> fetchBackup(String backupId);

    @SneakyThrows
    public static String createBackupJson(BaseAccountServices accountServices) {
        String backupJson = null;
        if (!accountServices.isSyncEnabled()) {
            throw new MangaDataException("Not login yet!");
        } else {
            BackupData model = new BackupData();
            model.recent = MainBackupHelper.collectRecentForBackup();
            model.favorites = MainBackupHelper.collectFavoritesForBackup();
            model.commonSettings = MainBackupHelper.collectCommonSettings();
            model.androidSettings = MainBackupHelper.collectAndroidSettings();
            // Serialized with the passed instance's injected Gson, so that instance must be fully
            // constructed.
            backupJson = accountServices.mGson.toJson(model);
        }

        return backupJson;
    }

    /**
     * Stores the current time under the same key restoreBackupJson uses, and returns TRUE whatever
     * the argument.
     */
    public static Boolean recordBackupTime(Boolean success) {
        PrefUtils.putLong(
                "last-backup-user-data-timestamp",
                System.currentTimeMillis());
        return Boolean.TRUE;
    }

    protected abstract boolean applyBackupJson(String backupJson) throws Exception;
}
