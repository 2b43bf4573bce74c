/*
 * Declares the account back-end operations that the account layer calls: credential checks,
 * backups, session and profile state, settings, account deletion and provider sign-in. Many
 * queries return plain values and declare a checked Exception, so callers must catch or propagate
 * it. Others return RxJava Observables that deliver the outcome asynchronously. The two sign-in
 * flows take an Activity, a success Runnable, an ApiErrorHandler and one of the nested callbacks,
 * which hands the SDK object back to the caller.
 */
package zalsavel;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AccountServiceApi {
    boolean verifyCredentials(String email, String password) throws Exception;

    String getFirebaseUid();

    boolean hasPendingUpload();

    boolean isSubscribed2();

    String readAuthToken() throws Exception;

    Map<String, Object> fetchAccountInfo(String email) throws Exception;

    boolean matchesPassword(String email, String password) throws Exception;

    void refreshSession() throws Exception;

    List<String> listLinkedAccounts() throws Exception;

    String getDeviceId();

    void resetAccountState();

    /**
     * Each Backup in the list is the type restoreBackup accepts, and BackupComparator can sort the
     * list.
     */
    List<MRUserDataModel.Backup> loadBackups() throws Exception;

    boolean hasRecentLogin() throws Exception;

    boolean isReviewEligible() throws Exception;

    int getRetryCount();

    String getSessionId2();

    boolean isSyncEnabled();

    boolean isOfflineMode();

    boolean isEmailTaken(String email);

    boolean hasActiveSession() throws Exception;

    Date getLastLoginDate();

    Observable<Boolean> restoreBackup(MRUserDataModel.Backup backup);

    void uploadProfileImage(String userId, String imageName, String mimeType, byte[] imageBytes) throws Exception;

    Observable<Boolean> checkUsername(String username);

    boolean isBackupEnabled();

    boolean isDeletable() throws Exception;

    Observable<String> fetchSetting(String key, String defaultValue);

    /**
     * Failures arrive as ApiException through onError; onFailure receives the Facebook CallbackManager.
     */
    void requestRuntimePermissions(Activity activity, Collection<String> permissions, Runnable onSuccess, ApiErrorHandler onError, FailureCallback onFailure);

    Observable<Boolean> setPreference(String key, boolean value);

    Observable<Boolean> deleteAccount();

    /**
     * Uses the same error split as requestRuntimePermissions. The outcome arrives as an
     * TwitterAuthClient.
     */
    void launchLogin(Activity activity, Runnable onSuccess, ApiErrorHandler onError, ResultCallback onResult);

    /**
     * Takes one of Facebook, Twitter or DoNotCare from UserAccountManager.LoginProvider, and may
     * throw a checked Exception.
     */
    void switchProvider(UserAccountManager.LoginProvider provider) throws Exception;

    void clearAuthState();

    /**
     * Receives the TwitterAuthClient from launchLogin.
     */
    interface ResultCallback {
        void onResult(TwitterAuthClient result);
    }

    /**
     * Receives the Facebook CallbackManager from requestRuntimePermissions, for the activity results.
     */
    interface FailureCallback {
        void onFailure(CallbackManager error);
    }
}
