package zalsavel;

import android.app.Activity;

import com.facebook.CallbackManager;

import io.reactivex.Observable;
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

    Observable<Map<String, Object>> fetchProfile(String email);

    Observable<Boolean> verifyPassword(String email);

    Observable<Boolean> setNotificationsEnabled(boolean isEnabled);

    String getAccessToken();

    String getUserName();

    String getUserEmail();

    boolean isEmailVerified();

    boolean isGuest();

    String getAvatarUrl();

    Observable<Boolean> registerAccount(String email, String password, String name, String country, String region);

    Observable<Boolean> refreshAccessToken();

    Observable<String> loadSetting(String key, String defaultValue);

    Observable<Boolean> uploadAvatar(String userId, String imageName, String mimeType, byte[] imageBytes);

    boolean isPremium();

    /**
     * Failures arrive as ApiException through handler; failureCallback receives the Facebook
     * CallbackManager.
     */
    void requestPermissions(Activity activity, Collection<String> permissions, Runnable action, ApiErrorHandler handler, AccountServiceApi.FailureCallback failureCallback);

    /**
     * The outcome arrives as a TwitterAuthClient through resultCallback, and ApiException failures go
     * to handler.
     */
    void signInWithProvider(Activity activity, Runnable action, ApiErrorHandler handler, AccountServiceApi.ResultCallback resultCallback);

    void addCompletionListener(CompletionCallback listener);

    Observable<String> fetchDisplayName();

    Observable<Boolean> checkPermissions();

    Observable<Boolean> resetPassword(String email, String password);

    Observable<Boolean> unlinkAccount();

    Observable<Boolean> updateProfile(String email, String displayName);

    Observable<String> fetchEmail();

    Observable<Boolean> logOut();

    String getUserLocale();

    Observable<Boolean> syncSubscription();

    Observable<Boolean> checkSubscriptionStatus();

    Observable<Boolean> clearSession();

    Observable<Boolean> restorePurchases();

    Observable<Boolean> isSyncPending();

    Observable<Boolean> observePremium();

    Observable<Boolean> isTrialEligible();

    Observable<Boolean> isPendingDeletion();

    int getLoginType();

    /**
     * SubscriptionStatus.fromCode maps unknown codes to NON_SUBSCRIBER, so that enum never yields
     * null from a code.
     */
    SubscriptionStatus getSubscriptionStatus();

    Observable<List<String>> fetchPurchasedIds(List<String> chapterIds);

    /**
     * The signed-in user's id, or null when signed out.
     */
    String getUserId();

    boolean isSyncReady();

    boolean isRewardEnabled();

    /**
     * Emits whether the signed-in account could be read; MainActivity then reads the rock count.
     */
    Observable<Boolean> getRockObservable();

    /**
     * Single-method listener registered through addCompletionListener.
     */
    interface CompletionCallback {
        void onComplete();
    }

    /**
     * After a Twitter sign-in: switches the account to the Twitter provider, then emits
     * hasActiveSession.
     */
    Observable<Boolean> completeTwitterLogin();

    /**
     * The signed-in user's referral code; errors when signed out.
     */
    Observable<String> fetchReferralCode();

    /**
     * Subscribes this installation's push topics to every favorite again.
     */
    Observable<Boolean> syncFavorites();

    /**
     * Reports the verified premium purchase to the server.
     */
    Observable<Boolean> backupPremium();

    /**
     * Emits whether the signed-in account is an admin.
     */
    Observable<Boolean> isAdmin();
}
