package zalsavel;

import okhttp3.CookieJar;

/**
 * Holds the cookie jar requests use and forwards to it (CookieJarAdapter); written from that implementation.
 */
public interface CookieJarHolder extends CookieJar {
    void setCookieJar(CookieJar cookieJar);

    void clearCookieJar();
}
