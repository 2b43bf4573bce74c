// Stand-in for the Facebook SDK (com.facebook.login.u399, a name kept from the shrunk SDK): the log-in manager
// under the names some of the app's code uses: ॱ() getInstance, ˎ registerCallback, ˋ logInWithReadPermissions.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public abstract class u399 {
    u399() {
    }

    public static LoginManager ॱ() {
        return LoginManager.getInstance();
    }

    public void ˎ(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((LoginManager) this).registerCallback(callbackManager, callback);
    }

    public void ˋ(Activity activity, Collection<String> permissions) {
        ((LoginManager) this).logInWithReadPermissions(activity, permissions);
    }
}
