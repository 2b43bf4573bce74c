/*
 * Backs the web import/export screen with two LiveData values, a status text and a has-backup
 * flag, and with an exportData Observable. The constructor injects dependencies and seeds the text
 * with the import_data_none string and the flag with false. refreshExportInfo then overwrites
 * both. For non-guest accounts it does so immediately. For guest accounts it waits until
 * UserDataLoadCallable has run, then reads the webExport backup time from the user's data model.
 * exportData chains ExportDataCallable, SettingLoadFunction and FirestoreExportFunction. The
 * refresh subscription is kept in a field and disposed in onCleared.
 */
package com.zalsavel.mangarock.android.screens.settings.export;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.RecordMarkerF;
import zalsavel.RxTransformers;
import zalsavel.UserAccountManager;
import android.arch.lifecycle.ViewModel;

public final class ImportExportDataForWebViewModel extends ViewModel {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * A single logger tagged with the class name, shared through getLogger.
     */
    private static final Logger logger =
            Logger.createLogger().tag("ImportExportDataForWebViewModel").reset();

    /**
     * These injected fields are filled by appInjector.inject at the start of the constructor,
     * before anything else reads them.
     */
    @Inject
    public UserAccountManager accountRepository;
    @Inject
    public Gson mGson;
    @Inject
    public RecordMarkerF mOtherSettings;
    /**
     * Holds the subscription from the latest refreshExportInfo call, which onCleared disposes.
     */
    private Disposable disposable;
    final MutableLiveData<String> lastBackupText;
    final MutableLiveData<Boolean> hasBackup;

    public static final Logger getLogger() {
        return logger;
    }

    public final void refreshExportInfo() {
        UserAccountManager accountRepository = this.accountRepository;
        if (accountRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountRepository");
        }
        // Non-guest accounts get an empty status text and a true flag without loading anything.
        // Only guest accounts go on to load user data.
        if (!accountRepository.isGuest()) {
            // postValue hands the value to the main thread, so it may be called from any thread.
            this.lastBackupText.postValue("");
            this.hasBackup.postValue(true);
            return;
        }
        Context appContext = AppComponentHolder2.instance.appComponent.getContext();
        // The value the callable emits is ignored. The consumer instead reads UserAccount's data
        // model, which it does only after the load has finished on the computation transformer's
        // schedulers. Errors go to ExportRefreshErrorLogger.
        Observable observable = Observable.fromCallable((Callable) UserDataLoadCallable.INSTANCE);
        // Applies the app's scheduler transformer before subscribing
        this.disposable = observable.compose(RxTransformers.getComputationTransformer())
                .subscribe(
                new Consumer() {
                    public final void accept(Object obj) {
                        MRUserDataModel.Backup backup;
                        MRUserDataModel mRUserDataModel =
                                UserAccount.getInstance().getMRUserDataModel();
                        Date date =
                                null;
                        if (mRUserDataModel != null) {
                            backup = mRUserDataModel.webExport;
                        } else {
                            backup = null;
                        }
                        if (backup != null) {
                            date = backup.time;
                        }
                        // date stays null if the data model, its webExport or the backup time is
                        // missing. In any of those cases the screen shows import_data_none and the
                        // flag is false.
                        if (date == null) {
                            ImportExportDataForWebViewModel.this.lastBackupText
                                    .postValue(appContext.getResources()
                                            .getString(R.string.import_data_none));
                            ImportExportDataForWebViewModel.this.hasBackup.postValue(false);
                            return;
                        }
                        // The model is read again here. The time is formatted with the pattern
                        // from the backup_restore_time string and the default locale, then
                        // inserted into the import_data_last message.
                        MRUserDataModel mRUserDataModel2 =
                                UserAccount.getInstance().getMRUserDataModel();
                        if (mRUserDataModel2 != null) {
                            MRUserDataModel.Backup backup2 = mRUserDataModel2.webExport;
                            if (backup2 != null) {
                                Date date2 = backup2.time;
                                if (date2 != null) {
                                    DateFormat formatter =
                                            new SimpleDateFormat(appContext.getString(
                                                    R.string.backup_restore_time),
                                                    Locale.getDefault());
                                    ImportExportDataForWebViewModel.this.lastBackupText
                                            .postValue(appContext.getString(R.string.import_data_last,
                                                    formatter.format(date2)));
                                    ImportExportDataForWebViewModel.this.hasBackup.postValue(true);
                                }
                            }
                        }
                    }
                }, ExportRefreshErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Builds the export JSON, uploads it, then records the upload on the user's document. Fails
     * with AppException2 when there is nothing to export.
     */
    public final Observable<Boolean> exportData() {
        // fromCallable does no work until the Observable is subscribed, so each subscription
        // builds and uploads a fresh export.
        return Observable.fromCallable(new ExportDataCallable(this))
                .flatMap(new SettingLoadFunction(this))
                .flatMap(FirestoreExportFunction.INSTANCE);
    }

    public ImportExportDataForWebViewModel() {
        // Injection runs first so that accountRepository, mGson and mOtherSettings are set before
        // any other code reads them.
        AppComponentHolder.instance.appInjector.inject(this);
        MutableLiveData<String> textData = new MutableLiveData<>();
        Context appContext = AppComponentHolder.instance.appComponent.getContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "Injector.getContextComponent().appContext()");
        // setValue stores the initial values at once, so the first observer to attach sees the
        // "none" text and false instead of nothing.
        textData.setValue(appContext.getResources().getString(R.string.import_data_none));
        this.lastBackupText = textData;
        MutableLiveData<Boolean> flagData = new MutableLiveData<>();
        flagData.setValue(false);
        this.hasBackup = flagData;
    }

    @Override
    public final void onCleared() {
        // Disposing stops a refresh that is still pending, so its consumer cannot post to the
        // LiveData after the view model has been cleared.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            if (this.disposable != null) {
                this.disposable.dispose();
            }
        }
        super.onCleared();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
