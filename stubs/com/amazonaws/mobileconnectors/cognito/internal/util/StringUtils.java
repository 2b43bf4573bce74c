// Stand-in for the AWS Cognito SDK utility: empty-string check.
package com.amazonaws.mobileconnectors.cognito.internal.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
