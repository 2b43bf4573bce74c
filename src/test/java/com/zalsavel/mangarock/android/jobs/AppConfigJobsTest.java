package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsavel.AppConfigManager;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerK;

/** Job 3: the app's config sync reads the environment's endpoints and the app config from the server and stores them. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigJobsTest {

    // Up before each test's app starts, so the app's own start-up sync reaches it.
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void appStartStoresTheServedAppConfig() throws Exception {
        // The config store of the repository that the app's start-up sync runs on (the manager is
        // process-wide: in this shared JVM it may hold an earlier test's app).
        RecordMarkerK config = ((AppConfigRepositoryImpl) AppConfigManager.getInstance().config).mServerConfig;
        try {
            long end = System.currentTimeMillis() + 60_000;
            // The default audience is empty; the server serves "all".
            while (!"all".equals(config.getObject("server-app-config", ProfileSettings.class).audience)) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(server.requested.contains("/api/client/app_config"));
        } finally {
            config.remove("server-app-config");
        }
    }

    @Test
    public void configSyncStoresTheServersEndpoints() throws Exception {
        EnvironmentConfigHttpService service = EnvironmentConfigHttpService.getInstance();

        AppConfigManager.startSync();

        String push = server.baseUrl() + "push/";
        long end = System.currentTimeMillis() + 60_000;
        while (!push.equals(service.mServiceConfig.getString("rofmr_push_server_endpoint"))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(server.baseUrl() + "thumb/", service.mServiceConfig.getString("rofmr_thumbnail_services_server_endpoint"));
        assertEquals(server.baseUrl() + "geo", service.mServiceConfig.getString("rofmr_geo_server_endpoint"));
    }
}
