package com.mireto.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.mireto.cproxy.CProxyJNI;

import zalsavel.CpxProxySelector;
import zalsavel.MobileSdk;
import zalsavel.NetworkUtils2;
import zalsavel.ProxyHealthChecker;
import zalsavel.RemoteRequester;

@SuppressLint({"NewApi"})
public final class ConnectivityReceiver extends BroadcastReceiver {

    public static final String TAG = ConnectionWaitReceiver.class.getSimpleName();
    private RemoteRequester connectionState;
    private CProxyJNI proxy;
    private ProxyHealthChecker connectionCallback;
    private CpxProxySelector disconnectCallback;

    public ConnectivityReceiver(CProxyJNI jni, RemoteRequester requester, ProxyHealthChecker healthChecker, CpxProxySelector proxySelector) {
        this.proxy = jni;
        this.connectionState = requester;
        this.connectionCallback = healthChecker;
        this.disconnectCallback = proxySelector;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // In the proxy branch every path assigns the subtype, and signal strength is set only
            // for mobile types, so it stays 0 for all others.
            int networkSubtype = 5;
            int signalStrength = 0;
            NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo(context);
            // A missing active network is treated the same as a disconnected one.
            if (networkInfo == null || !networkInfo.isConnected()) {
                if (this.connectionCallback != null) {
                    this.connectionCallback.stop();
                }
                if (this.disconnectCallback != null) {
                    this.disconnectCallback.setProxyEnabled(false);
                }
            } else {
                networkInfo.getType();
                if (this.connectionState != null) {
                    this.connectionState.onNetworkAvailable();
                }
                if (this.proxy != null) {
                    int networkType;
                    int signalLevel;
                    // Read again because the network may have changed since the first check, which
                    // is why null is handled below.
                    networkInfo = NetworkUtils2.getActiveNetworkInfo(context);
                    if (networkInfo == null) {
                        networkSubtype = 0;
                        signalLevel = 0;
                        networkType = 0;
                    } else if (networkInfo.isConnected()) {
                        // Maps ConnectivityManager TYPE_* values to the native proxy's codes; e.g.
                        // TYPE_WIFI (1) becomes 3 and unlisted types become 0.
                        if (networkInfo.getType() == 0) {
                            networkType = 2;
                        } else if (networkInfo.getType() == 1) {
                            networkType = 3;
                        } else if (networkInfo.getType() == 7) {
                            networkType = 9;
                        } else if (networkInfo.getType() == 8) {
                            networkType = 10;
                        } else if (networkInfo.getType() == 9) {
                            networkType = 11;
                        } else if (networkInfo.getType() == 4) {
                            networkType = 6;
                        } else if (networkInfo.getType() == 6) {
                            networkType = 8;
                        } else {
                            networkType = 0;
                        }
                        // getActiveNetwork needs API 23. There, the MMS (0) and SUPL (1)
                        // capabilities override the type with 4 or 5, and the type checks for 5, 2
                        // and 3 below never run.
                        if (Build.VERSION.SDK_INT > 22) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                            if (networkCapabilities != null) {
                                if (networkCapabilities.hasCapability(0)) {
                                    networkType = 4;
                                } else if (networkCapabilities.hasCapability(1)) {
                                    networkType = 5;
                                }
                            }
                        } else if (networkInfo.getType() == 5) {
                            networkType = 7;
                        } else if (networkInfo.getType() == 2) {
                            networkType = 4;
                        } else if (networkInfo.getType() == 3) {
                            networkType = 5;
                        }
                        // Subtype and signal values are only reported for mobile network types
                        if (networkType == 2 || networkType == 6 || networkType == 7 || networkType == 4 || networkType == 5) {
                            int subtype = networkInfo.getSubtype();
                            // Subtypes 1 through 16 pass through unchanged; any other value, such
                            // as 0 or 17, becomes 0.
                            networkSubtype = subtype == 7 ? 7 : subtype == 4 ? 4 : subtype == 2 ? 2 : subtype == 5 ? 5 : subtype == 6 ? 6 : subtype == 1 ? 1 : subtype == 16 ? 16 : subtype == 8 ? 8 : subtype == 10 ? 10 : subtype == 9 ? 9 : subtype == 3 ? 3 : subtype == 14 ? 14 : subtype == 12 ? 12 : subtype == 15 ? 15 : subtype == 11 ? 11 : subtype == 13 ? 13 : 0;
                            signalStrength = NetworkUtils2.getSignalStrength(context);
                            signalLevel = NetworkUtils2.getSignalLevel(context);
                        } else {
                            networkSubtype = 0;
                            signalLevel = 0;
                        }
                    } else {
                        networkSubtype = 0;
                        signalLevel = 0;
                        // A network that exists but is not connected is reported as type 1,
                        // distinct from no network at all (0).
                        networkType = 1;
                    }
                    // signalStrength is still 0 here for every non-mobile type.
                    CProxyJNI.setDeviceNetwork(networkType, networkSubtype, signalStrength, signalLevel);
                    if (this.connectionState != null) {
                        CProxyJNI.setCountryCode(this.connectionState.countryCode);
                    }
                }
                if (this.connectionCallback != null) {
                    // The proxy is re-enabled only from the health checker's callback, not
                    // directly on connection.
                    this.connectionCallback.start(new Runnable() {
                        @Override
                        public final void run() {
                            if (ConnectivityReceiver.this.disconnectCallback != null) {
                                ConnectivityReceiver.this.disconnectCallback.setProxyEnabled(true);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A SecurityException, such as one thrown when the network-state permission is
            // missing, is swallowed without a report; anything else is reported and flushed at
            // once.
            if (!(e instanceof SecurityException)) {
                e.getMessage();
                MobileSdk.getInstance().reportError(getClass(), e);
                MobileSdk.getInstance().flushReports();
            }
        }
    }
}
