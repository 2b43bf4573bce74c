package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Sign-in completion listener for a BaseActivity. The outer object, activity and promise captured
 * at creation go to handleSignInResult unchanged.
 */
public final class AccountActivityCallback implements adG {
    public AccountActivityCallback(MCLBridgeModuleBridge$3 outer, BaseActivity activity, Promise promise) {
        this.outer = outer;
        this.activity = activity;
        this.promise = promise;
    }

    public final void onComplete(adL result) {
        MCLBridgeModuleBridge$3.handleSignInResult(this.outer, this.activity, this.promise, result);
    }

    private final MCLBridgeModuleBridge$3 outer;
    private final BaseActivity activity;
    private final Promise promise;
}
