/*
 * Adapts the Logger interface onto one shared KiwiLogger, taking the enabled flags from
 * KiwiLogger's static switches and prefixing each message with its tag.
 */
package com.amazon.device.iap.internal.logging;

import com.amazon.android.framework.util.KiwiLogger;

import com.amazon.device.iap.internal.Logger;

/**
 * A logger for production builds that wraps KiwiLogger.
 */
public class ProductionLogger implements Logger {

    /**
     * Shared by every instance; the static block creates it once, at class load, with a fixed
     * name.
     */
    private static KiwiLogger logger;

    static {
        logger = new KiwiLogger("In App Purchasing SDK - Production Mode");
    }

    @Override
    public boolean isTraceEnabled() {
        return KiwiLogger.TRACE_ON;
    }

    @Override
    public boolean isErrorEnabled() {
        return KiwiLogger.ERROR_ON;
    }

    @Override
    public void trace(String logTag, String message) {
        logger.trace(formatMessage(logTag, message));
    }

    @Override
    public void error(String logTag, String message) {
        logger.error(formatMessage(logTag, message));
    }

    private static String formatMessage(String logTag, String message) {
        // For example, tag "Store" and message "ok" become "Store: ok".
        return logTag + ": " + message;
    }

}
