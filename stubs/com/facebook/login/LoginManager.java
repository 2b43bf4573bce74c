// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): Facebook is not reachable here, so a log-in
// ends in onError of the registered callback (on the main thread; directly when no main looper is prepared).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) {
            return;
        }
        FacebookException error = new FacebookException("Log in failed: Facebook can't be reached.");
        Looper main = Looper.getMainLooper();
        if (main == null) {
            target.onError(error);
        } else {
            new Handler(main).post(() -> target.onError(error));
        }
    }

    public void logOut() {
    }
}
