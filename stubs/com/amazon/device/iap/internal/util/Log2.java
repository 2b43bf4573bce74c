// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.util.Log2): the SDK's log, through
// the production logger.
package com.amazon.device.iap.internal.util;

import com.amazon.device.iap.internal.Logger;
import com.amazon.device.iap.internal.logging.ProductionLogger;

public final class Log2 {
    private static final Logger LOGGER = new ProductionLogger();

    private Log2() {
    }

    public static void debug(String logTag, String message) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(logTag, message);
        }
    }

    public static void error(String logTag, String message) {
        if (LOGGER.isErrorEnabled()) {
            LOGGER.error(logTag, message);
        }
    }
}
