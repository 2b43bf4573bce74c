package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.worker.SyncMangaWorker;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.MangaRockService;
import zalsavel.Workspace;

/** Job 45: the start-up manga sync worker fills the chosen source's catalog from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTasksJobsTest {

    @Test
    public void syncMangaWorkerStoresTheChosenSourcesCatalog() throws Exception {
        DevServer server = DevServer.start(0);
        MangaRockService service = MangaRockService.getInstance();
        try {
            // Only the port differs from the app's settings.
            service.serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
            service.httpConfig.putInt("http-max-retries", 1);
            AppRepositoryManager repositories = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
            // The source list and the user's choice, as the first run's source picker leaves them.
            MangaSource chosen = repositories.mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst().get(0);
            CategoryFilterManager.getInstance().setSource(chosen);
            // Earlier tests in this JVM may have synced it already: the run is told by its stamp.
            long started = System.currentTimeMillis();

            // What the launcher enqueues once per start.
            WorkManager.getInstance().enqueueUniqueWork(SyncMangaWorker.class.getSimpleName(), ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(new OneTimeWorkRequest.Builder(SyncMangaWorker.class).build()));

            long end = System.currentTimeMillis() + 60_000;
            while (!repositories.mangaSourceRepository.getSource(chosen.getId()).isComplete
                    || repositories.mangaSourceRepository.getSource(chosen.getId()).getLastLocalSynced() < started) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(repositories.mangaSourceRepository.getSource(chosen.getId()).getLastUpdate() > 0);
        } finally {
            server.stop();
            // The settings singletons outlive this test in the JVM: later tests start with no source.
            CategoryFilterManager.getInstance().setSource(null);
            service.serviceConfig.remove("service-query-url");
            service.httpConfig.remove("http-max-retries");
        }
    }
}
