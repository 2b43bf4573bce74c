package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsavel.AppConfigManager;

/** Job 3: the app's config sync reads the environment's endpoints from the server and stores them. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigJobsTest {

    @Test
    public void configSyncStoresTheServersEndpoints() throws Exception {
        DevServer server = DevServer.start();
        try {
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
        } finally {
            server.stop();
        }
    }
}
