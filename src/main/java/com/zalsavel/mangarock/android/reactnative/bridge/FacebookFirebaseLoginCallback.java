package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.react.bridge.Promise;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import zalsavel.AccountLoginCallback;
import zalsavel.AppException;
import zalsavel.BridgeErrorConsumerFour;
import zalsavel.BridgeLoginConsumer;
import zalsavel.DeviceIdUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import zalsavel.MiscUtils;
import zalsavel.RxTransformers;
import zalsavel.StatusException;
import com.google.android.gms.tasks.Task;

/**
 * Facebook login callback. It exchanges the access token for a Firebase credential and finishes
 * sign-in through the outer module.
 */
public final class FacebookFirebaseLoginCallback implements FacebookCallback<LoginResult> {

    public final MCLBridgeModuleBridge outer;
    final Activity activity;
    final Promise promise;

    FacebookFirebaseLoginCallback(MCLBridgeModuleBridge outer, Activity activity, Promise promise) {
        this.outer = outer;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        final AuthCredential credential = FacebookAuthProvider.getCredential(((LoginResult) loginResult).getAccessToken().getToken());

        // The listener is scoped to the activity, so the Tasks API removes it when the activity
        // stops.
        MCLBridgeModuleBridge.mFbAuth.signInWithCredential(credential)
                .addOnCompleteListener(this.activity, new AccountLoginCallback(this, this.activity, this.promise));
    }

    @Override
    public final void onCancel() {
        MCLBridgeModuleBridge.LOG.wtf("Login Facebook failed: null user");
        outer.onLoginError(this.promise, new StatusException("Login Facebook failed: null user!", -1));
        outer.dismissProgressDialog();
    }

    @Override
    public final void onError(FacebookException exception) {
        if (exception != null) {
            MCLBridgeModuleBridge.LOG.error(exception, "Login Facebook failed!");
            outer.onLoginError(this.promise, new StatusException("Login Facebook failed!", exception, -1));
            outer.dismissProgressDialog();
        }
    }

    /**
     * On success it runs logOut() and then onLoginSuccess. On failure it rejects with code -1,
     * using a fixed message when the task carries no exception.
     */
    public static void handleSignInResult(final FacebookFirebaseLoginCallback listener, final Activity activity,
                                          final Promise promise, Task firebaseLoginTask) {
        if (firebaseLoginTask.isSuccessful()) {
            listener.outer.mAccountRepository.logOut()
                    .compose(listener.outer.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(new BridgeLoginConsumer(listener, promise),
                            new BridgeErrorConsumerFour(listener, promise));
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

    /**
     * Unlike the outer onSignInError, only AppException is singled out. Every other error logs out
     * and then rejects.
     */
    public static void handleSignInError(final FacebookFirebaseLoginCallback listener, final Promise promise, Throwable throwable) {
        Throwable error = MiscUtils.getRootCause(throwable);
        MCLBridgeModuleBridge.LOG.error(error, "Login Facebook failed: Graph API or post-login errors!");
        listener.outer.dismissProgressDialog();
        if (error instanceof AppException) {
            listener.outer.showUnlinkDialog(DeviceIdUtils.getDeviceId(listener.activity.getApplicationContext()), promise, error);
        } else {
            listener.outer.logoutAfterFailure(promise, error);
        }
    }

}
