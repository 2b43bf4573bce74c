// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.Logger): where the SDK logs.
package com.amazon.device.iap.internal;

public interface Logger {
    boolean isTraceEnabled();

    boolean isErrorEnabled();

    void trace(String logTag, String message);

    void error(String logTag, String message);
}
