/*
 * Wraps a native proxy library behind guards. The static initializer tries to load the library
 * once and records success in nativeLoaded. The guarded wrappers call native code only when that
 * flag is set, and otherwise return a fixed value such as -2, null or false, or do nothing. One
 * shared instance, registered through setInstance, holds state flags, the proxy selector and a
 * metrics listener. initProxy restarts the native proxy and points the selector at its local port.
 * reportMetrics and reportSuspended2 forward to native code, then either record or report a
 * failure, or, for marker values, register a method name with native code.
 */
package com.mireto.cproxy;

import java.net.Proxy;

import zalsavel.CpxProxySelector;
import zalsavel.InitFailureMetrics;
import zalsavel.Logger5;
import zalsavel.MetricsDispatcher;
import zalsavel.MobileSdk;
import zalsavel.ProxyConfigurator;

public class CProxyJNI {

    public static final String TAG = CProxyJNI.class.getSimpleName();

    /**
     * Set only after loadLibrary succeeds. The wrappers check it because calling a native method
     * whose library is not loaded throws UnsatisfiedLinkError.
     */
    public static boolean nativeLoaded = false;
    public static int refreshIntervalMs = 3600000;

    /**
     * Being volatile, writes to running are seen by other threads; the other flags here carry no
     * such guarantee.
     */
    public volatile boolean running;
    public boolean reconnecting;
    public boolean initialized;
    public boolean metricsEnabled;
    public boolean loggingEnabled;
    public boolean reportEnabled;
    public boolean suspended;
    public int lastStatus;
    /** Spare connections the native proxy holds open (reported with the metrics); 0 without it. */
    public int spareConnections;

    /**
     * The constructor sets each resultCodeN and stateCodeN to its own N.
     */
    private final int resultCode0;
    private final int resultCode1;
    private final int resultCode2;
    private final int resultCode3;
    private final int resultCode4;
    private final int resultCode5;
    private final int resultCode6;
    private final int resultCode7;
    private final int resultCode8;
    private final int resultCode9;

    private final int stateCode0;
    private final int stateCode1;
    private final int stateCode2;
    private final int stateCode3;

    /**
     * Must be assigned before initProxy runs, because that method dereferences it first.
     */
    public CpxProxySelector proxySelector;
    protected MetricsDispatcher listener;

    /**
     * Stays null until setInstance is called; reportMetrics reads it.
     */
    private static CProxyJNI instance;

    static {
      // Catching Throwable also covers UnsatisfiedLinkError, so the class still loads and
      // nativeLoaded stays false.
      try {
        System.loadLibrary("d");
        nativeLoaded = true;
      } catch (Throwable e) {
        Logger5.log("Initialization", "JNI unable to load. CFMobile does not support this device.");
      }
    }

    private static native int init();
    private static native int disableSSL();
    private static native int getPort();
    private static native int shutdown();
    public static void shutdownProxy() {
      if (nativeLoaded) shutdown();
    }
    public static int disableSsl() { return (nativeLoaded) ? disableSSL() : -2; }
    public static int initNative() { return (nativeLoaded) ? init() : -2; }
    public static int getProxyPort() { return (nativeLoaded) ? getPort() : -2; }
    private static native int enableSSL(String key, String cert);
    private static native boolean setServerList(String[] serverList);
    private static native void setServerTime(long time);

    private static native int check(int checkLevel);

    public static native void setDebuglogFile(String filename);
    public static native void setSyslogFile(String filename);

    private static native int setValue(int valueType, int value);
    private static native void setString(int stringType, String value);
    private static native boolean setTLSProxyList(String[] proxyList);

    public static native int getValueByString(int type, String strValue);

    private static native void setDeviceNetworkInfo(int netType, int dbm, int lac_tac, int cid);
    private static native void setCountry(String countryCode);
    public static native void setClientKey(String key);
    public static native void refreshListener();

    private static native String[] genKeysAndCerts(String[] destPath, String certsPath, String keysPath, String conf, String subjName);
    private static native void reportMetricsPlaceholder(int reportType, String a, int b, String c, int d, int e, long[] f, long[] g, long[] h, long[] i, String j);
    private static native void reportSuspendedPlaceholder(String a, String b);

    private static native void setReportSuspendedInfo(String a, String b);
    private static native void setReportMetricsInfo(String a, String b);

    /**
     * A null string with the library loaded sets integer value 5 to 1 instead of storing a string.
     * A non-null string is stored as string type 10. Any Exception from these calls is caught and
     * ignored.
     */
    public static void setConfigString(String cfString) {
      try {
        if (cfString == null) {
          if (!nativeLoaded) {
            return;
          } else {
            setValue(5, 1);
          }
        } else if (nativeLoaded) {
          setString(10, cfString);
        }
      } catch (Exception e) { }
    }

    public static void setInstance(CProxyJNI instanceRef) {
      instance = instanceRef;
    }

    /**
     * Reporting starts off, metrics and logging on, and lastStatus at -1. The object becomes the
     * shared instance only through setInstance.
     */
    public CProxyJNI() {
      resultCode0 = 0;
      resultCode1 = 1;
      resultCode2 = 2;
      resultCode3 = 3;
      resultCode4 = 4;
      resultCode5 = 5;
      resultCode6 = 6;
      resultCode7 = 7;
      resultCode8 = 8;
      resultCode9 = 9;

      stateCode0 = 0;
      stateCode1 = 1;
      stateCode2 = 2;
      stateCode3 = 3;

      running = false;
      reconnecting = false;
      initialized = false;

      metricsEnabled = true;
      loggingEnabled = true;
      reportEnabled = false;
      suspended = false;

      lastStatus = -1;
    }

    /**
     * Runs the native check at level 0. Without the library it returns 4, not the -2 the other
     * wrappers use.
     */
    public static int checkStatus() {
      return (nativeLoaded) ? check(0) : 4;
    }

    public final boolean initProxy() {
      try {
        // The selector is disabled first so nothing is routed to the old port while the native
        // proxy shuts down and restarts.
        proxySelector.setEnabled(false);
        if (nativeLoaded) {
          shutdown();
        }
        int ret = -2;
        if (nativeLoaded) {
          ret = init();
        }
        // A native init result of 0 or 1 counts as success. Without the library ret stays -2, so
        // initialized becomes false.
        initialized = (ret == 0 || ret == 1);

        if (initialized) {
          CpxProxySelector proxySelectorRef = proxySelector;
          // In this branch nativeLoaded is always true, since initialized requires init to have
          // run, so the port comes from getPort.
          Proxy CProxy = ProxyConfigurator.createProxy((nativeLoaded) ? getPort() : -2);
          // The list is cleared even when createProxy returns null. The selector is then enabled
          // with no proxy entries.
          proxySelectorRef.cpxProxies.clear();
          if (CProxy != null) {
            proxySelectorRef.cpxProxies.add(CProxy);
          }
          proxySelector.setEnabled(true);
        }
        return initialized;
      } catch (Exception e) {
        MobileSdk.getInstance().reportError(this.getClass(), e);
      }
      return false;
    }

    public final void setListener(MetricsDispatcher dispatchFunc) {
      this.listener = dispatchFunc;
    }

    public final MetricsDispatcher getListener() {
      return this.listener;
    }

    /**
     * An empty list or a time of zero or less is skipped. A null array throws at a.length.
     */
    public static void setServers(String[] a, long b) {
      if (a.length > 0 && nativeLoaded) {
        setServerList(a);
      }

      if (b > 0 && nativeLoaded) {
        setServerTime(b);
      }
    }

    public static CProxyJNI getInstance() {
      return instance;
    }

    public static int enableSsl(String a, String b) {
      return (nativeLoaded) ? enableSSL(a, b) : -2;
    }

    public static boolean setTlsProxyList(String[] a) {
      return nativeLoaded && setTLSProxyList(a);
    }

    public static int setIntValue(int a, int b) {
      return (nativeLoaded) ? setValue(a, b) : -2;
    }

    public static void setStringValue(int a, String b) {
      if (nativeLoaded) setString(a, b);
    }

    /**
     * The native config argument is always null, and the fourth parameter becomes the subject
     * name.
     */
    public static String[] generateKeysAndCerts(String[] a, String b, String c, String d) {
      return (nativeLoaded) ? genKeysAndCerts(a, b, c, null, d) : null;
    }

    public static void setDeviceNetwork(int a, int b, int c, int d) {
      if (nativeLoaded) setDeviceNetworkInfo(a, b, c, d);
    }

    public static void setCountryCode(String countryCode) {
      if (nativeLoaded) setCountry(countryCode);
    }

    /**
     * Native code always gets both strings first. The two marker messages then only register a
     * method name. Any other message is reported as an init failure and the SDK is reset. A null a
     * throws at equalsIgnoreCase.
     */
    public static void reportSuspended2(String a, String b) {
      if (nativeLoaded) reportSuspendedPlaceholder(a, b);
      if (a.equalsIgnoreCase("DUMMY_SUSPENDED_MESSAGE") ||
          a.equalsIgnoreCase("DUMMY_REQUEST_JSONDATA")) {
        // Dummy call: hands this class and method name to the native library
        String stringRef = CProxyJNI.class.getName();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackItem : trace) {
          // The leading frames belong to the stack-walking calls themselves, so the first frame of
          // this class is this method, and methodRef becomes "reportSuspended2".
          if (stackItem.getClassName().equals(CProxyJNI.class.getName())) {
            String methodRef = stackItem.getMethodName();
            if (nativeLoaded) setReportSuspendedInfo(stringRef, methodRef);
            break;
          }
        }
      } else {
        MobileSdk sdkRef = MobileSdk.getInstance();
        // For a = "timeout" and b = "x", the text is "reportSuspended()\n message:
        // timeout\ncproxyinfo: x".
        String assembledString = "reportSuspended()\n message: " + a + "\ncproxyinfo: " + b;
        InitFailureMetrics.FailureReason reason = InitFailureMetrics.FailureReason.CPX_INIT_ERROR;
        if (sdkRef.resultReporter != null) {
          sdkRef.resultReporter.report(new InitFailureMetrics.ExceptionInfo(assembledString, reason.code));
        }
        // The reset runs even when no reporter is set and nothing was reported.
        MobileSdk.getInstance().reset();
      }
    }

    public static void sendTestReport() {
      // Integer.MAX_VALUE is the marker, so this takes the registration branch, as the suspended
      // call takes the marker branch.
      reportMetrics(Integer.MAX_VALUE, "sct", -1, "sct2", -1, -1,
              new long[]{-1, 0, 1, 2, 3, 4, 5},
              new long[]{-1, 0, 1, 2, 3, 4, 5, 6},
              new long[]{-1, 0, 1, 2, 3, 4},
              new long[]{-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
          "DUMMY_REQUEST_JSONDATA");
      // The marker message sends reportSuspended2 down its registration branch, so no failure is
      // reported and the SDK is not reset.
      reportSuspended2("DUMMY_REQUEST_JSONDATA", "call_through");
    }

    /**
     * Any reportType other than Integer.MAX_VALUE goes to the listener path.
     */
    public static void reportMetrics(int reportType, String host, int b, String path, int method, int flag, long[] request, long[] response, long[] errors, long[] tls, String cproxyMetadata) {
      if (nativeLoaded) reportMetricsPlaceholder(reportType, host, b, path, method, flag, request, response, errors, tls, cproxyMetadata);
      if (reportType == Integer.MAX_VALUE) {
        // Dummy call: hands this class and method name to the native library
        String stringRef = CProxyJNI.class.getName();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackItem : trace) {
          if (stackItem.getClassName().equals(CProxyJNI.class.getName())) {
            String methodRef = stackItem.getMethodName();
            // As in reportSuspended2, the first frame of this class is this method, so methodRef
            // is "reportMetrics".
            if (nativeLoaded) setReportMetricsInfo(stringRef, methodRef);
            break;
          }
        }
      } else {
        // When setInstance was never called, this local is null and the field access below throws
        // a NullPointerException.
        CProxyJNI cProxyJNI = instance;
        // Recording needs reporting enabled, a listener and a positive flag; setInstance must have
        // been called first.
        if (cProxyJNI.reportEnabled && cProxyJNI.getListener() != null && flag > 0) {
          // Only host, path, method, flag, the four arrays and the metadata reach the listener;
          // reportType and b go only to native code.
          cProxyJNI.getListener().recordNativeMetric(host, path, method, flag, request, response, errors, tls, cproxyMetadata);
        }
      }
    }
}
