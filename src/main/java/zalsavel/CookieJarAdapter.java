/*
 * Delegates cookie storage to a replaceable OkHttp CookieJar and behaves as an empty jar while
 * none is set. When loading, it drops cookies that OkHttp headers would reject.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class CookieJarAdapter implements CookieJarHolder {

  private CookieJar cookieJar = null;

  @Override
  public void setCookieJar(CookieJar cookieJar) {
    this.cookieJar = cookieJar;
  }

  @Override
  public void clearCookieJar() {
    cookieJar = null;
  }

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    if (cookieJar != null) {
      cookieJar.saveFromResponse(url, cookies);
    }
  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    // With no jar set, requests get an immutable empty list.
    List<Cookie> result = Collections.emptyList();
    if (cookieJar != null) {
      List<Cookie> cookies = cookieJar.loadForRequest(url);
      List<Cookie> filteredCookies = new ArrayList<Cookie>();
      for (Cookie cookie : cookies) {
        try {
          // Headers.Builder.add throws IllegalArgumentException on illegal name or value
          // characters, so building a throwaway header checks the cookie before it is returned.
          new Headers.Builder().add(cookie.name(), cookie.value());
          filteredCookies.add(cookie);
        } catch (IllegalArgumentException e) {
          // Skip cookies that are not valid header values
        }
      }
      result = filteredCookies;
    }
    return result;
  }
}
