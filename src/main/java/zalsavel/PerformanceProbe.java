/*
 * Runs network probes described by RemoteConfig. It throttles itself through a SharedPreferences
 * timestamp, sets the probed hosts as bypass patterns on the proxy router, and then requests each
 * probe URL probeRepeatCount times through the SDK's connection factory, wrapping each connection
 * in an instrumented HTTP or HTTPS type that carries the client key. Requests run either one after
 * another with a fixed delay, or each on its own thread; in the threaded case the calling thread
 * sleeps up to the timeout and is interrupted early when the last request finishes. runCount is
 * shared between the probe threads and the caller and is reset for each URL.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class PerformanceProbe implements Runnable
{
    private static final String TAG;
    private final RemoteConfig config;
    private Context context;
    private MobileSdk callbacks;
    /**
     * Counts finished parallel requests for the current URL; it is volatile so the caller's check
     * after sleeping sees increments made by probe threads.
     */
    private volatile int runCount;
    
    static {
        TAG = PerformanceProbe.class.getSimpleName();
    }
    
    public PerformanceProbe(final RemoteConfig config, final Context context, final MobileSdk callbacks) {
        this.runCount = 0;
        this.config = config;
        this.context = context;
        this.callbacks = callbacks;
    }
    
    /**
     * Counts one finished request and returns true only for the call that brings the count to n;
     * for example, with n equal to 3, the third call returns true.
     */
    private synchronized boolean incrementAndCheckRun(final int n) {
        ++this.runCount;
        return this.runCount == n;
    }
    
    @Override
    public void run() {
        try {
            // Nothing runs without a config or a client key.
            if (this.config != null && this.config.probeClientKey != null) {
                final SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.mireto.PerformanceProbeTask", 0);
                // Runs only when at least probeMaxFrequency has passed since LastRuntime, which
                // reads -1 when absent; for example, with LastRuntime 1000 and a frequency of 600,
                // it runs once elapsed time reaches 1600.
                if (ServerClock.getElapsedTime(false) >= sharedPreferences.getLong("LastRuntime", -1L) + this.config.probeMaxFrequency) {
                    final SharedPreferences.Editor edit = this.context.getSharedPreferences("com.mireto.PerformanceProbeTask", 0).edit();
                    // The timestamp is saved before probing, so a run that fails still counts
                    // toward the throttle.
                    edit.putLong("LastRuntime", ServerClock.getElapsedTime(false));
                    edit.apply();
                    // Captured so that a parallel probe thread can interrupt this thread's wait.
                    final Thread currentThread = Thread.currentThread();
                    final String probeClientKey = this.config.probeClientKey;
                    final int probeRunMode = this.config.probeRunMode;
                    int n;
                    // The timeout is clamped to Integer.MAX_VALUE because both setConnectTimeout
                    // and the wait take an int.
                    if (this.config.probeRepeatTimeout > 2147483647L) {
                        n = Integer.MAX_VALUE;
                    }
                    else {
                        n = (int)this.config.probeRepeatTimeout;
                    }
                    final int probeRepeatCount = this.config.probeRepeatCount;
                    final long probeDelayBetweenRequests = this.config.probeDelayBetweenRequests;
                    final long probeRepeatWaitDuration = this.config.probeRepeatWaitDuration;
                    final List<String> probeList = this.config.probeList;
                    // Hosts of every probe URL; a malformed URL throws here and ends the run in
                    // the outer catch before any request is made.
                    final ArrayList<String> list = new ArrayList<String>();
                    final Iterator<String> iterator = probeList.iterator();
                    while (iterator.hasNext()) {
                        list.add(new URL(iterator.next()).getHost());
                    }
                    if (this.callbacks.proxyRouter != null) {
                        this.callbacks.proxyRouter.setBypassPatterns(list);
                    }
                    // A missing connection factory ends the whole run in the outer catch.
                    if (this.callbacks.connectionWatcher == null) {
                        throw new Exception("Cloudflare URLStreamHandlerFactory not set");
                    }
                    for (int i = 0; i < probeList.size(); ++i) {
                        final URL url = new URL(probeList.get(i));
                        final int parallelMode = RemoteConfig.ProbeMode.PARALLEL;
                        this.runCount = 0;
                        for (int j = 0; j < probeRepeatCount; ++j) {
                            // Copied into an effectively final local so the anonymous Runnable can
                            // use it.
                            final int connectTimeout = n;
                            final Runnable runnable = new Runnable() {
                                @Override
                                public final void run() {
                                    HttpURLConnection httpURLConnection = null;
                                    try {
                                        final String protocol = url.getProtocol();
                                        httpURLConnection = (HttpURLConnection)PerformanceProbe.this.callbacks.connectionWatcher.createConnection(url, protocol);
                                        // Protocols other than http and https keep the connection
                                        // unwrapped.
                                        if (protocol.equals("http")) {
                                            httpURLConnection = new InstrumentedHttpConnection(url, httpURLConnection, PerformanceProbe.this.callbacks, 2, probeClientKey);
                                        }
                                        else if (protocol.equals("https")) {
                                            httpURLConnection = new InstrumentedHttpsConnection(url, (HttpsURLConnection)httpURLConnection, PerformanceProbe.this.callbacks, 2, probeClientKey);
                                        }
                                        httpURLConnection.setRequestMethod("GET");
                                        httpURLConnection.setRequestProperty("Connection", "keep-alive");
                                        httpURLConnection.setConnectTimeout(connectTimeout);
                                        httpURLConnection.getResponseCode();
                                        final InputStream inputStream = httpURLConnection.getInputStream();
                                        // Reads and discards the whole response body before
                                        // closing the stream.
                                        while (inputStream.read() != -1) {
                                        }
                                        inputStream.close();
                                        // the last parallel request wakes the waiting probe thread
                                        if (PerformanceProbe.this.incrementAndCheckRun(probeRepeatCount) && probeRunMode == RemoteConfig.ProbeMode.PARALLEL) {
                                            currentThread.interrupt();
                                        }
                                    }
                                    catch (Exception ex) {
                                        // IOExceptions from a failed probe are ignored; other
                                        // errors are reported, and the remaining requests still
                                        // run.
                                        if (!(ex instanceof IOException)) {
                                            MobileSdk.getInstance().reportError(this.getClass(), ex);
                                        }
                                    }
                                    finally {
                                        if (httpURLConnection != null) {
                                            httpURLConnection.disconnect();
                                        }
                                    }
                                }
                            };
                            if (probeRunMode == RemoteConfig.ProbeMode.PARALLEL) {
                                // Parallel mode starts one thread per repetition without waiting
                                // for it.
                                new Thread(runnable).start();
                            }
                            else if (probeRunMode == RemoteConfig.ProbeMode.SEQUENTIAL) {
                                runnable.run();
                                try {
                                    // The delay follows every sequential request, including the
                                    // last one.
                                    Thread.sleep(probeDelayBetweenRequests);
                                }
                                catch (InterruptedException ex) {
                                    (new Throwable[1])[0] = ex;
                                }
                            }
                        }
                        // Waits up to the connect timeout for parallel requests; the interrupt
                        // from the last finisher ends the wait early and is caught here.
                        if (probeRunMode == RemoteConfig.ProbeMode.PARALLEL && this.runCount < probeRepeatCount) {
                            try {
                                Thread.sleep(n);
                            }
                            catch (InterruptedException ex2) {}
                        }
                        try {
                            // Pauses after each URL in both modes.
                            Thread.sleep(probeRepeatWaitDuration);
                        }
                        catch (InterruptedException ex3) {
                            (new Throwable[1])[0] = ex3;
                        }
                    }
                }
            }
        }
        catch (Exception ex4) {
            // Any other failure stops the remaining probes and is reported.
            MobileSdk.getInstance().reportError(this.getClass(), ex4);
        }
    }
}
