package zalsavel;

import android.net.Uri;

/**
 * Compares addresses by scheme, host and path only, so query and fragment do not matter:
 * "rofmr://contactSupport?x=1" matches "rofmr://contactSupport".
 */
public final class UrlMatcher {

    private UrlMatcher() {
    }

    public static boolean isSameUrlPath(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(other);
        return equalsIgnoreCase(a.getScheme(), b.getScheme())
                && equalsIgnoreCase(a.getHost(), b.getHost())
                && trimSlash(a.getPath()).equals(trimSlash(b.getPath()));
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private static String trimSlash(String path) {
        if (path == null) {
            return "";
        }
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
