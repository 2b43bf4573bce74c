package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AppConfigManager;
import zalsavel.AppInitializer;
import zalsavel.ConfigSet;
import zalsavel.HttpClientFactory2;
import zalsavel.HttpClients;
import zalsavel.NeumobInterceptor;
import zalsavel.RecordMarkerK;

/**
 * Job 48: the served misc config turns the network proxy SDK on; at the next start the app's client
 * carries the SDK's interceptor, and its requests still reach the local server (no proxy runs here).
 * A JVM of its own: the app's config manager is process-wide, so the sync must land in this app's store.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyJobTest {

    // Up before the test's app starts, so the app's own start-up sync reaches it.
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
    public void servedCloudFlareFlagPutsTheProxyInterceptorOnTheAppsClient() throws Exception {
        // The app's start-up sync stores the served misc config (flag on); a start reads it.
        RecordMarkerK config = ((AppConfigRepositoryImpl) AppConfigManager.getInstance().config).mServerConfig;
        long end = System.currentTimeMillis() + 60_000;
        while (!config.getObject("server-addons-misc", ConfigSet.class).miscConfig.useCloudFlareForConnections) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The next start (what App.onCreate runs) turns the SDK on.
        AppInitializer.start(RuntimeEnvironment.getApplication());
        assertTrue(HttpClients.useCloudFlare());

        OkHttpClient client = HttpClients.getClient();
        assertTrue(client.networkInterceptors().stream().anyMatch(i -> i instanceof NeumobInterceptor));
        int before = server.requested.size();
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "api/client/app_config").build()).execute()) {
            assertEquals(200, response.code());
        }
        assertTrue(server.requested.subList(before, server.requested.size()).contains("/api/client/app_config"));
    }

    @Test
    public void requestsToAServerThatNeverAnswersStopAfterTheRetries() throws Exception {
        // The server takes each connection and never answers, so every attempt times out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName(DevServer.HOST))) {
            List<Socket> accepted = new CopyOnWriteArrayList<>();
            new Thread(() -> {
                try {
                    while (true) accepted.add(silent.accept());
                } catch (IOException closed) {
                }
            }).start();
            // The retry the app's interceptors run, with 2 retries; the call timeout only ends a hang.
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).callTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        try {
                            return HttpClientFactory2.proceedWithRetry(chain.request().newBuilder(), chain, 2);
                        } catch (IOException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }).build();
            Call call = client.newCall(new Request.Builder().url("http://" + DevServer.HOST + ":" + silent.getLocalPort() + "/").build());
            assertThrows(IOException.class, call::execute);
            assertEquals(3, accepted.size());
            for (Socket socket : accepted) socket.close();
        }
    }
}
