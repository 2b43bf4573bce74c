package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.TwitterAuthProvider;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import zalsavel.AppException;
import zalsavel.DeviceIdUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import zalsavel.MiscUtils;
import zalsavel.RxTransformers;
import zalsavel.StatusException;
import com.google.android.gms.tasks.Task;

/**
 * Twitter login callback. It exchanges the session's token and secret for a Firebase credential
 * and finishes sign-in through the outer module.
 */
public final class TwitterFirebaseLoginCallback extends Callback<TwitterSession> {

    final MCLBridgeModuleBridge outer;
    final BaseActivity activity;
    final Promise promise;

    TwitterFirebaseLoginCallback(MCLBridgeModuleBridge outer, BaseActivity activity, Promise promise) {
        this.outer = outer;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        // A Twitter credential needs both the token and its secret.
        final AuthCredential credential = TwitterAuthProvider.getCredential(
            ((TwitterAuthToken) result.data.getAuthToken()).token,
            ((TwitterAuthToken) result.data.getAuthToken()).secret);

        // Activity-scoped listener, as in the Facebook callback.
        MCLBridgeModuleBridge.mFbAuth.signInWithCredential(credential)
                .addOnCompleteListener(this.activity, task -> handleSignInResult(this, this.activity, this.promise, task));
    }

    @Override
    public final void failure(TwitterException exception) {
        if (exception != null) {
            outer.onLoginError(this.promise, new StatusException("Login Twitter failed!", exception, -1));
            outer.dismissProgressDialog();
            MCLBridgeModuleBridge.LOG.error(exception, "Login Twitter error!");
        }
    }

    /**
     * On success it runs completeTwitterLogin, then onLoginSuccess, ignoring the Boolean. On
     * failure it rejects with code -1.
     */
    public static void handleSignInResult(TwitterFirebaseLoginCallback listener, final BaseActivity activity, final Promise promise, Task firebaseLoginTask) {
        if (firebaseLoginTask.isSuccessful()) {
            listener.outer.mAccountRepository.completeTwitterLogin()
                    .compose(listener.outer.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(hasLinkedToProvider -> handleLoginSuccess(listener, promise, hasLinkedToProvider),
                            throwable -> handleSignInError(listener, promise, throwable));
        } else {
            Throwable error = firebaseLoginTask.getException();
            if (error == null) {
                listener.outer.onLoginError(promise, new StatusException("Login Facebook failed: null user!", -1));
            } else {
                listener.outer.onLoginError(promise, new StatusException(error.getMessage(), -1));
            }
            listener.outer.dismissProgressDialog();
        }
    }

    public static void handleLoginSuccess(TwitterFirebaseLoginCallback listener, final Promise promise, Boolean hasLinkedToProvider) {
        listener.outer.onLoginSuccess(promise);
    }

    /**
     * AppException opens the unlink dialog for this device. Every other error logs out and then
     * rejects.
     */
    public static void handleSignInError(final TwitterFirebaseLoginCallback listener, final Promise promise, Throwable throwable) {
        Throwable error = MiscUtils.getRootCause(throwable);
        MCLBridgeModuleBridge.LOG.error(error, "Login Twitter failed: Twitter request or post-login errors!");
        listener.outer.dismissProgressDialog();
        if (error instanceof AppException) {
            listener.outer.showUnlinkDialog(DeviceIdUtils.getDeviceId(listener.activity.getApplicationContext()), promise, error);
        } else {
            listener.outer.logoutAfterFailure(promise, error);
        }
    }

}
