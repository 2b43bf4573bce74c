package zalsavel;

import android.app.Activity;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>Service for managing user accounts and authentication.</p>
 */
public interface UserAccountManager {

    /**
     * Provider values accepted by AccountServiceApi.switchProvider.
     */
    enum LoginProvider {
        Facebook,
        Twitter,
        DoNotCare
    }

    Observable2<Map<String, Object>> fetchProfile(String email);

    Observable2<Boolean> verifyPassword(String email);

    Observable2<Boolean> setNotificationsEnabled(boolean isEnabled);

    String getAccessToken();

    String getUserName();

    String getUserEmail();

    boolean isEmailVerified();

    boolean isGuest();

    String getAvatarUrl();

    Observable2<Boolean> registerAccount(String email, String password, String name, String country, String region);

    Observable2<Boolean> refreshAccessToken();

    Observable2<String> loadSetting(String key, String defaultValue);

    Observable2<Boolean> uploadAvatar(String userId, String imageName, String mimeType, byte[] imageBytes);

    boolean isPremium();

    /**
     * Failures arrive on two channels: ApiException through handler and ErrorDetail through
     * failureCallback.
     */
    void requestPermissions(Activity activity, Collection<String> permissions, Runnable action, ApiErrorHandler handler, AccountServiceApi.FailureCallback failureCallback);

    /**
     * The outcome arrives as an AuthResult2 through resultCallback, and ApiException failures go
     * to handler.
     */
    void signInWithProvider(Activity activity, Runnable action, ApiErrorHandler handler, AccountServiceApi.ResultCallback resultCallback);

    void addCompletionListener(CompletionCallback listener);

    Observable2<String> fetchDisplayName();

    Observable2<Boolean> checkPermissions();

    Observable2<Boolean> resetPassword(String email, String password);

    Observable2<Boolean> unlinkAccount();

    Observable2<Boolean> updateProfile(String email, String displayName);

    Observable2<String> fetchEmail();

    Observable2<Boolean> logOut();

    String getUserLocale();

    Observable2<Boolean> syncSubscription();

    Observable2<Boolean> checkSubscriptionStatus();

    Observable2<Boolean> clearSession();

    Observable2<Boolean> restorePurchases();

    Observable2<Boolean> isSyncPending();

    Observable2<Boolean> observePremium();

    Observable2<Boolean> isTrialEligible();

    Observable2<Boolean> isPendingDeletion();

    int getLoginType();

    /**
     * SubscriptionStatus.fromCode maps unknown codes to NON_SUBSCRIBER, so that enum never yields
     * null from a code.
     */
    SubscriptionStatus getSubscriptionStatus();

    Observable2<List<String>> fetchPurchasedIds(List<String> chapterIds);

    /**
     * Single-method listener registered through addCompletionListener.
     */
    interface CompletionCallback {
        void onComplete();
    }
}
