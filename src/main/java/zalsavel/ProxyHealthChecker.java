/*
 * Polls the native proxy status on one background thread and reacts to the result. start2
 * schedules a fixed-rate check, and a healthy status runs the caller's callback. Statuses 5 and 3
 * stop polling. Any other status triggers one proxy refresh and recheck; if that also fails,
 * polling stops, the selector is disabled and a restart attempt is queued on the same executor.
 * stop and start2 share the scheduled flag, so polling can restart after a stop, while disable
 * only blocks later scheduling.
 */
package zalsavel;

import com.mireto.cproxy.CProxyJNI;

import java.net.Proxy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProxyHealthChecker {

    private static final String TAG = ProxyHealthChecker.class.getSimpleName();

    CProxyJNI proxyJni;
    private int intervalMs;
    private ScheduledFuture<?> healthCheckFuture;
    private ScheduledExecutorService executor;
    private boolean scheduled = false;
    private boolean disabled = false;
    private CpxProxySelector proxyState;

    public ProxyHealthChecker(int intervalMs, CProxyJNI proxyJni, CpxProxySelector proxyState) {
        this.proxyJni = proxyJni;
        this.proxyState = proxyState;
        if (intervalMs <= 0) {
            this.intervalMs = 3*1000; //default it to 3 seconds
        } else {
            this.intervalMs = intervalMs;
        }
    }

    public synchronized final void disable() {
        disabled = true;
    }

    /**
     * The executor is created once and reused; the first check runs at once, and calls made while
     * already scheduled do nothing.
     */
    public synchronized final void start2(Runnable r) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        if (!disabled) {
            if (!scheduled) {
                healthCheckFuture = executor.scheduleAtFixedRate( new ScheduledCheckTask(r),
                        0, intervalMs, TimeUnit.MILLISECONDS);
                scheduled = true;
            }
        }
    }

    private void checkHealth(boolean retryOnFailure, final Runnable r) {
        try {
            int status = CProxyJNI.checkStatus();
            // These statuses need no retry: 0 is treated as healthy, while 5 and 3 end polling.
            if (status == 0 ||
                    status == 5 ||
                    status == 3){
                if (status == 0) {
                    if (r != null) {
                        r.run();
                    }
                } else {
                    stop();
                }

            } else {
                if (!retryOnFailure) {
                    // First round, refresh proxy
                    CProxyJNI jni = proxyJni;
                    if (CProxyJNI.nativeLoaded) {
                        //update proxy settings
                        CProxyJNI.refreshListener();
                    }
                    CpxProxySelector proxySelector = jni.proxySelector;
                    Proxy newProxy = ProxyConfigurator.createProxy(CProxyJNI.getProxyPort());
                    // The list is replaced, not appended to, so it holds at most the one proxy
                    // built for the current port, or none when createProxy returns null.
                    proxySelector.cpxProxies.clear();
                    if (newProxy != null) {
                        proxySelector.cpxProxies.add(newProxy);
                    }

                    //do a health check
                    checkHealth(true, r);
                } else {
                    // Second round
                    stop();

                    proxyState.setEnabled(false);
                    // The single-thread executor runs this only after the current tick returns; on
                    // success start2 schedules a fresh task with the same callback, so it can run
                    // once more.
                    executor.submit(new Runnable() {
                        @Override
                        public final void run() {
                            if (proxyJni.ˏ()) {
                                //start the cycle again
                                ProxyHealthChecker.this.start2(r);
                            } else {
                                ProxyHealthChecker.this.stop();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {

            e.getMessage();
            // Report exception for proxy health check
            MobileSdk.getInstance().reportError(this.getClass(), e);

            MobileSdk sdk = MobileSdk.getInstance();
            String message = new StringBuilder("CPX health check exception\nmessage: ").append(e.getMessage()).toString();
            ErrorReport.FailureReason reason = ErrorReport.FailureReason.CPX_INIT_ERROR;
            if (sdk.errorReporter != null) {
                sdk.errorReporter.send(new ErrorReport.Entry(message, reason.code));
            }
            // After reporting, the whole SDK is reset instead of retrying.
            MobileSdk.getInstance().reset();
        }
    }

    public synchronized final void stop() {
        if (scheduled) {
            if (healthCheckFuture != null) {
                healthCheckFuture.cancel(true);
            }
            scheduled = false;
        }
    }

    /**
     * Passes the callback only on the first tick: run clears it afterwards, so later ticks pass
     * null and a healthy status no longer runs anything.
     */
    final class ScheduledCheckTask implements Runnable {

        private Runnable task;

        ScheduledCheckTask(Runnable task) {
            this.task = task;
        }
        @Override
        public final void run() {
            checkHealth(false, task);
            task = null;
        }
    }
}
