/*
 * String helpers for app links that split at the first question mark and search substrings,
 * without parsing the URL.
 */
package zalsavel;

import java.net.URLDecoder;

public final class UrlUtils2 {

    public static String addTargetedParam(String url) {
        // "a?b=1" becomes "a?b=1&targeted=1", and "a" becomes "a?targeted=1".
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        return url + "targeted=1";
    }

    public static String getQueryParam(String url, String param) {
        // Returns the raw, undecoded value of the first key that starts the query or follows an
        // ampersand. For "x?ab=1&b=2" and "b", the hit inside "ab=1" is skipped and "2" is
        // returned. Without a question mark, start is 0 and the whole string is searched.
        int start = url.indexOf('?') + 1;
        String key = param + "=";
        int index = url.indexOf(key, start);
        while (index > start && url.charAt(index - 1) != '&') {
            index = url.indexOf(key, index + 1);
        }
        if (index < 0) {
            return null;
        }
        index += param.length() + 1;
        int nextIndex = url.indexOf('&', index);
        if (nextIndex < 0) {
            return url.substring(index);
        }
        return url.substring(index, nextIndex);
    }

    public static String decodeUrl(String encodedUrl) {
        // Null and empty input give null; if decoding throws, the input is returned unchanged.
        if (encodedUrl == null || "".equals(encodedUrl)) return null;
        try {
            return URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (Exception e) {
            return encodedUrl;
        }
    }

    public static boolean isSameUrlPath(String url1, String url2) {
        int index1 = url1.indexOf("?");
        if (index1 != -1)
            url1 = url1.substring(0, index1);
        int index2 = url2.indexOf("?");
        if (index2 != -1)
            url2 = url2.substring(0, index2);
        return url1.equals(url2);
    }
}
