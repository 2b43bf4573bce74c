/*
 * A lazily created single UrlFilter that accepts a deep link exactly when
 * DeepLinkWhitelist.isWhitelisted does; getInstance is synchronized, so concurrent first calls
 * share one instance.
 */
package zalsavel;

public final class SharedDeepLinkMatcher implements UrlFilter {
    private static UrlFilter instance;

    private SharedDeepLinkMatcher() {
    }

    public static synchronized UrlFilter getInstance() {
        if (instance == null) {
            instance = new SharedDeepLinkMatcher();
        }

        return instance;
    }

    @Override
    public final boolean matchesUrl(String deepLink) {
        return DeepLinkWhitelist.isWhitelisted(deepLink);
    }
}
