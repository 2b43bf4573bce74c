package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.api.Query;
import com.facebook.react.bridge.JavaOnlyArray;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.AppSyncOperation;
import zalsavel.AppSyncServiceImpl;
import zalsavel.CategoryFilterManager;
import zalsavel.ChapterRepository;
import zalsavel.FirebaseAccount;
import zalsavel.ListFavoritesByUpdatedTimeLimitQuery;
import zalsavel.RecentMangaEvent;
import zalsavel.MangaDatabase;
import zalsavel.ReadingHistorySyncManager;
import zalsavel.RequestFactory;
import zalsavel.SyncCacheManager;
import zalsavel.SyncConflictPolicy;
import zalsavel.SyncStateBase;
import zalsavel.SyncStatus;

/** Job 26: a subscriber's favourite and read chapter reach the sync server and come back to a later sign-in on a device that lost them. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /** Later tests in this JVM start signed out, unpaid, with sync off, no chosen source and without this test's favourites. */
    @After
    public void signOut() {
        SyncCacheManager.resetSyncPreferences();
        FirebaseAccount.getInstance().clearAuthState();
        CategoryFilterManager.getInstance().setSource(null);
        AppComponentHolder.instance.appInjector.getRecordMarkerM().remove("subscription-status");
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().remove("user-already-do-full-initial-sync");
        for (int id : new int[]{108, 109}) {
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.setMangaFlag(id, false).timeout(10, TimeUnit.SECONDS).blockingSubscribe();
        }
    }

    @Test
    public void favouriteAndReadChapterComeBackAfterSigningInAgain() throws Exception {
        // The subscription client is made once per process for the settings' port, 8733.
        DevServer server = AccountJobsTest.serverOnItsPort();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            MangaDatabase library = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            // A reader of source 71 with an account, whose subscription the server then holds.
            ImportExportJobsTest.favourSignedUp(app, "sync.reader@example.org", "mrs-serie-108");
            server.subscriber = true;
            MCLBridgeModuleBridge account = AccountJobsTest.module(app, MCLBridgeModuleBridge.class);
            AccountJobsTest.Answer out = new AccountJobsTest.Answer();
            account.logout(out);
            assertTrue(String.valueOf(out.await()), out.resolved);

            // Signing in as a subscriber runs the initial sync, which switches sync on.
            signIn(account);
            runInitialSync(app);
            waitUntil(() -> SyncCacheManager.getFavoriteSyncer().isEnabled);
            NativeMangaDataManagerBridge series = AccountJobsTest.module(app, NativeMangaDataManagerBridge.class);
            JavaOnlyArray oids = new JavaOnlyArray();
            oids.pushString("mrs-serie-109");
            AccountJobsTest.Answer info = new AccountJobsTest.Answer();
            series.retrieveMultipleMangasInfo("", oids, 71, true, false, info);
            assertTrue(String.valueOf(info.await()), info.resolved);
            AccountJobsTest.Answer favourite = new AccountJobsTest.Answer();
            series.toggleFavorite("", "mrs-serie-109", favourite);
            assertEquals(Boolean.TRUE, favourite.await());
            // The favourites manager sends it to the sync server.
            String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
            AWSAppSyncClient client = AWSAppSyncClient.builder().oidcAuthProvider(() -> token).build();
            waitForServer(client, RequestFactory.ChapterRequests.ofOidAndLimit(null, 500), data -> favourites(data).contains("mrs-serie-109"));
            // A chapter marked read there, as its Mark as read dialog does, reaches the server too.
            ChapterRepository chapters = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository;
            int chapter = chapters.loadChapters(109, false).blockingFirst().get(0).getId();
            assertTrue(chapters.updateChapters(109, Collections.singletonList(chapter), true).blockingFirst());
            // The local server's chapters are named after their ids.
            waitForServer(client, new RecentMangaEvent(500, null, null), data -> readChapters(data).contains("mrs-chapter-" + chapter));

            // Signed out (keeping this device's data), the series is unfavoured and the chapter unread: this device no longer holds them.
            AccountJobsTest.Answer gone = new AccountJobsTest.Answer();
            account.logout(gone);
            AccountJobsTest.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
            assertTrue(String.valueOf(gone.await()), gone.resolved);
            AccountJobsTest.Answer unfavourite = new AccountJobsTest.Answer();
            series.toggleFavorite("", "mrs-serie-109", unfavourite);
            assertEquals(Boolean.FALSE, unfavourite.await());
            assertTrue(chapters.updateChapters(109, Collections.singletonList(chapter), false).blockingFirst());
            assertFalse(library.hasManga(109).blockingFirst());
            assertFalse(chapters.loadChapters(109, false).blockingFirst().get(0).isRead());

            // The next sign-in resumes the sync (its full initial sync was done), which brings both back.
            signIn(account);
            waitUntil(() -> library.hasManga(109).blockingFirst());
            waitUntil(() -> chapters.loadChapters(109, false).blockingFirst().get(0).isRead());

            // Signed out with Delete, this device's favourites are cleared.
            AccountJobsTest.Answer deleted = new AccountJobsTest.Answer();
            account.logout(deleted);
            AccountJobsTest.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
            assertTrue(String.valueOf(deleted.await()), deleted.resolved);
            assertFalse(library.hasManga(109).blockingFirst());
        } finally {
            server.stop();
        }
    }

    /** Signing out forgets the account's merge-or-delete choice, so the next account to sign in is asked again. */
    @Test
    public void signingOutForgetsTheMergeChoice() throws Exception {
        DevServer server = AccountJobsTest.serverOnItsPort();
        try {
            MCLBridgeModuleBridge account = AccountJobsTest.signUp((App) RuntimeEnvironment.getApplication(), "merge.reader@example.org");
            SyncStateBase.setUserMergeDataOption(SyncConflictPolicy.DELETE);
            AccountJobsTest.Answer out = new AccountJobsTest.Answer();
            account.logout(out);
            assertTrue(String.valueOf(out.await()), out.resolved);
            AccountJobsTest.idle();
            assertNull(SyncStateBase.getUserMergeDataOption());
        } finally {
            server.stop();
        }
    }

    /** A new Android code push key, sent before the account's user data has loaded, keeps the iOS key another device stored. */
    @Test
    public void theAndroidCodePushKeyLeavesTheIosKey() throws Exception {
        DevServer server = AccountJobsTest.serverOnItsPort();
        try {
            AccountJobsTest.signUp((App) RuntimeEnvironment.getApplication(), "codepush.reader@example.org");
            String uid = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
            DocumentReference userData = FirebaseFirestore.getInstance().collection("MRUserDatas").document(uid);
            userData.set(Collections.singletonMap("codePushKey", Collections.singletonMap("ios", "ios-key")), SetOptions.merge());
            // As at a start, before the user's data has loaded.
            UserAccount.getInstance().updateMRUserDataModel(null);
            FirebaseAccount.getInstance().setUserName("android-key");
            Map<?, ?> keys = (Map<?, ?>) userData.get().getResult().getData().get("codePushKey");
            assertEquals("android-key", keys.get("android"));
            assertEquals("ios-key", keys.get("ios"));
        } finally {
            server.stop();
        }
    }

    /** A read series that the server no longer has lets the reading-history sync end instead of staying in progress. */
    @Test
    public void aRecentSeriesTheServerNoLongerHasLetsTheReadingHistorySyncEnd() throws Exception {
        DevServer server = AccountJobsTest.serverOnItsPort();
        RecentManga recent = new RecentManga();
        recent.setMangaId(990001);
        recent.setMangaOid("mrs-serie-990001");
        OrmliteCacheServiceImpl.getInstance().createOrUpdate(recent);
        ReadingHistorySyncManager syncer = SyncCacheManager.getChapterSyncer();
        try {
            syncer.setActive(true);
            syncer.syncReadChapters();
            waitUntil(() -> syncer.getSyncState() != SyncStatus.IN_PROGRESS);
        } finally {
            syncer.setActive(false);
            OrmliteCacheServiceImpl.getInstance().deleteById(990001, RecentManga.class);
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().remove("user-reading-history-lazy-sync-done");
            server.stop();
        }
    }

    /** Asks the sync server off the main thread, again until its answer holds what is awaited, while the main looper runs. */
    private static void waitForServer(AWSAppSyncClient client, Query query, Predicate<Object> held) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicBoolean asking = new AtomicBoolean();
        waitUntil(() -> {
            Object data = answer.getAndSet(null);
            if (data != null && held.test(data)) {
                return true;
            }
            if (asking.compareAndSet(false, true)) {
                AppSyncOperation.fetch(new AppSyncServiceImpl(), client, query, null, AppSyncResponseFetchers.NETWORK_ONLY, false, 20, null)
                        .subscribeOn(Schedulers.io()).subscribe(d -> {
                            answer.set(d);
                            asking.set(false);
                        }, e -> asking.set(false));
            }
            return false;
        });
    }

    private static List<String> favourites(Object data) {
        List<String> oids = new ArrayList<>();
        for (ListFavoritesByUpdatedTimeLimitQuery.Favorite2 favorite : ((ListFavoritesByUpdatedTimeLimitQuery.Data) data).listFavorites) {
            oids.add(favorite.oid);
        }
        return oids;
    }

    /** The read chapters the server holds for the series, as the reading-history sync lists them. */
    private static String readChapters(Object data) {
        for (RecentMangaEvent.ReadingHistoryItem item : ((RecentMangaEvent.Data) data).listUserReadingHistory.items) {
            if ("mrs-serie-109".equals(item.oid)) {
                return String.valueOf(item.readChapters);
            }
        }
        return "";
    }

    /** The initial sync service the sign-in started, run as the system would. */
    private static void runInitialSync(App app) throws InterruptedException {
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InitialSyncService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(InitialSyncService.class, service).create().startCommand(0, 1);
    }

    private static void signIn(MCLBridgeModuleBridge account) throws Exception {
        AccountJobsTest.Answer in = new AccountJobsTest.Answer();
        account.signInUserWithUsernameAndPassword("sync.reader@example.org", "secret-12", in);
        assertTrue(String.valueOf(in.await()), in.resolved);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
