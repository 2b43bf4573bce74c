/*
 * Supplies the sync screen with two reactive sources: local favorites and recents counts, and the
 * list of restore rows to show. Both reach the app repositories through AppComponentHolder's
 * injector. getSyncCounts zips a favorites cursor count with a recents list size. buildSyncItems
 * defers its account and backup checks until subscription.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import zalsavel.AccountServiceApi;
import zalsavel.FirebaseAccount;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import zalsavel.InitialSyncHelper;
import zalsavel.AppComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.CategoryFilterManager;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import android.util.Pair;
import android.arch.lifecycle.ViewModel;
import zalsavel.SortPreferences;
import zalsavel.SyncControllerBase;
import zalsavel.SyncRestoreInitialFailModel;
import zalsavel.SyncRestoreNormalModel;
import zalsavel.SyncStatus;
import timber.log.Timber;
import zalsavel.UserAccountManager;

public final class SyncViewModel extends ViewModel {
  private final Timber.Tree logger;

  public SyncViewModel() {
    Timber.Tree tree = Timber.tag("SyncViewModel");
    Intrinsics.checkExpressionValueIsNotNull(tree, "Timber.tag(\"SyncViewModel\")");
    logger = tree;
  }

  /**
   * Emits (favorite count, recent count) pairs. zip matches emissions by position, so each pair
   * waits for both sources, and the stream ends when either source ends.
   */
  public static Observable<Pair<Integer, Integer>> getSyncCounts() {
    AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
    Intrinsics.checkExpressionValueIsNotNull(manager, "manager");

    // Recents are queried with an empty query string and 200 as the second argument, then reduced
    // to their list size by ListSizeMapper.
    Observable recentSource = manager.cacheRepository.getRecentsByQuery("", 200);
    Function mapper = (Function) ListSizeMapper.INSTANCE;
    ObjectHelper.requireNonNull((Object) mapper, "mapper is null");
    Observable so = recentSource.map(mapper);

    Observable observable2 = so;
    int n = SortPreferences.getFavoritesSortBy();
    CategoryFilterManager filterSettingsHelper = CategoryFilterManager.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(filterSettingsHelper, "MangaFilterSettingsHelper.getInstance()");
    // The favorites cursor follows the stored sort order and the favorites-group-by-sources
    // preference; CursorCountMapper closes each cursor after counting it.
    Observable mo = manager.mangaRepository
        .openMangaCursor(n, filterSettingsHelper.prefs.getBoolean("favorites-group-by-sources"), null, false);
    Function mapper2 = (Function) CursorCountMapper.INSTANCE;
    ObjectHelper.requireNonNull((Object) mapper2, "mapper is null");

    Observable so2 = mo.map(mapper2);

    Observable so3 = so2;

    // Favorites are passed first, so FavoriteRecentZipper puts them in Pair.first.
    Observable<Pair<Integer, Integer>> o3 = Observable.zip(so3, observable2, (BiFunction)FavoriteRecentZipper.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(o3, "Observable.zip(localFavo\u2026Pair(favorite, recent) })");

    return o3;
  }

  /**
   * Emits one list, built on subscription, holding at most one restore row. The list is empty when
   * the account is not sync ready, the fragment has no Context, or initial sync was already
   * triggered.
   */
  public static Observable<ArrayList<SyncControllerBase>> buildSyncItems(final SyncViewFragment fragment) {
    Intrinsics.checkParameterIsNotNull(fragment, "fragment");

    Observable o3 = Observable.fromCallable(new Callable() {
      @Override
      public final ArrayList<SyncControllerBase> call() throws Exception {
        boolean z;
        boolean initialSyncFailed;

        ArrayList<SyncControllerBase> models = new ArrayList();

        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
        UserAccountManager userAccountManager = manager.accountRepository;
        Intrinsics.checkExpressionValueIsNotNull(userAccountManager, "Injector.getAppComponent\u2026nager().accountRepository");

        if (userAccountManager.isSyncReady() && fragment.getContext() != null) {
          if (!InitialSyncHelper.isInitialSyncTriggered()) {
            SyncStatus syncStatus = InitialSyncHelper.getSyncStatus();

            // Either initial-failure status, with or without connectivity, selects the failure
            // restore row.
            if (syncStatus != SyncStatus.INITIAL_SYNC_FAIL && syncStatus != SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET) {
              initialSyncFailed = false;
            } else {
              initialSyncFailed = true;
            }

            if (initialSyncFailed) {
              models.add(new SyncRestoreInitialFailModel(fragment).setLabelText("SYNC_RESTORE_WHEN_INITIAL_SYNC_FAIL"));
            } else {
              AccountServiceApi accountService = FirebaseAccount.getInstance();
              Intrinsics.checkExpressionValueIsNotNull(accountService, "AccountServicesProvider.detectServices()");
              Collection<MRUserDataModel.Backup> backups = (Collection) accountService.loadBackups();
              if (backups != null && !backups.isEmpty()) {
                z = false;
              } else {
                z = true;
              }

              // After this flip, z is true only when backups is non-null and non-empty.
              if (z == false) {
                z = true;
              } else {
                z = false;
              }
              boolean legacy = false;
              UserAccount userAccount = UserAccount.getInstance();
              Intrinsics.checkExpressionValueIsNotNull(userAccount, "UserAccount.getInstance()");
              // A legacy backup alone is enough to offer restore. No backups and a null
              // legacyBackup leave both flags false and the list empty; either one adds the normal
              // restore row.
              if ((userAccount.getMRUserDataModel().legacyBackup != null)) {
                legacy = true;
              }

              if (z || legacy) {
                models.add(new SyncRestoreNormalModel(fragment)
                    .keyFor("SYNC_RESTORE_NORMALLY"));
              }

            }
          }
        }

        return models;
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(o3, "Observable.fromCallable \u2026fromCallable models\n    }");
    return o3;
  }
}
