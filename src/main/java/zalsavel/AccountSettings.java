/*
 * Declares the account state the app reads and updates: session, user and device identity, access
 * and refresh tokens, locale, country and account flags, plus two profile calls that report errors
 * through an ApiErrorHandler.
 */
package zalsavel;

public interface AccountSettings {

    String getSessionId();

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    String getLocale();

    String getUserId();

    String getUserName();

    /**
     * Implementations may throw any checked exception here, so callers must catch or declare it;
     * setSubscribed has the same contract.
     */
    void setUserName(String s) throws Exception;

    boolean isPremium();

    boolean isSubscribed();

    void setSubscribed(boolean flag) throws Exception;

    String getAccessToken();

    String getRefreshToken();

    String getDeviceId();

    boolean isVerified();

    boolean isTrial();

    boolean isAdult();

    void setLocale(String locale);

    String getUserEmail();

    String getCountry();

    void setProfile(ApiErrorHandler apiErrorHandler);

    void saveProfile(String accessToken, ApiErrorHandler apiErrorHandler);
}
