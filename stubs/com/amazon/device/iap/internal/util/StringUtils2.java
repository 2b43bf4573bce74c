// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.internal.util.StringUtils2): string checks.
package com.amazon.device.iap.internal.util;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
