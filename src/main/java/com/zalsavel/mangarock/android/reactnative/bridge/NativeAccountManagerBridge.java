/*
 * Exposes account operations to JavaScript as the NativeAccountManager module: user data, premium
 * status, a new-user reward and the invite-friends screen. User data is built by
 * AccountManagerCallable inside Observable.fromCallable, bound to the activity lifecycle, run
 * through the computation transformer, and then resolves or rejects the promise. The reward is a
 * chain of steps. A rock change triggers onRockChange, then giveAwardOnUi loads user data, then
 * onAwardUserData calls showAwardDialog, which resolves the promise and shows the result dialog.
 * The static entry points only forward to the matching private step.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.rock_award.BaseRockAwardReactActivity;

import java.io.Serializable;

import zalsavel.AccountChangeConsumer;
import zalsavel.AccountChangeWritableConsumer;
import zalsavel.AccountManagerCallable;
import zalsavel.AccountSettings;
import zalsavel.AdScene;
import zalsavel.AppComponentHolder;
import zalsavel.BridgeConverter;
import zalsavel.FirebaseAccount;
import io.reactivex.internal.functions.Functions;
import zalsavel.MangaDataException;
import zalsavel.MapSource;
import zalsavel.MiscUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PromiseRejecter;
import zalsavel.PromiseResolver;
import zalsavel.RxTransformers;
import zalsavel.Workspace;

public class NativeAccountManagerBridge extends BaseBridge {

    public NativeAccountManagerBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAccountManager";
    }

    @ReactMethod
    public void retrieveUserData(final String name, final Promise promise) {
        final Observable<WritableMap> userData = getUserData();
        Observable bound = userData.compose(this.<WritableMap>bindToLifecycle());
        // The four subscribe arguments are onNext, onError, onComplete and onSubscribe. An error
        // in building the user data reaches PromiseRejecter, which rejects the promise.
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new PromiseResolver(promise), new PromiseRejecter(promise), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @ReactMethod
    public void isFullVersionPurchased(final String name, final Promise promise) {
        final boolean premium;
        // getInstance is called before each static check and its result is discarded.
        // isPremiumUser is consulted only when isPremiumVersion is false.
        Workspace.getInstance();
        if (Workspace.isPremiumVersion()) {
            premium = true;
        } else {
            Workspace.getInstance();
            premium = Workspace.isPremiumUser();
        }

        promise.resolve(premium);
    }

    @ReactMethod
    public void giveAwardForNewUserIfNeeded(final String name, final Promise promise) {
        // All three conditions must hold: rewards are enabled, the account is not on trial, and it
        // is premium. In any other case the promise resolves false at once.
        if (AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isRewardEnabled()
                && !((AccountSettings) FirebaseAccount.getInstance()).isTrial()
                && ((AccountSettings) FirebaseAccount.getInstance()).isPremium()) {
            Observable<RockChange> rockChanges = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository.getRockChange();
            Observable bound = rockChanges.compose(this.<RockChange>bindToLifecycle());
            bound.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new AccountChangeConsumer(this, promise), new PromiseRejecter(promise), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void showInviteFriend(final String name, final Promise promise) {
        BaseActivity baseActivity = (BaseActivity) getCurrentActivity();
        // With no current activity, nothing is started and the promise is rejected.
        if (baseActivity != null) {
            // An empty extras array is turned into a bundle, so the invite screen starts with no
            // extra arguments.
            Serializable[] extras = new Serializable[0];
            Intent intent = new Intent(baseActivity, InviteFriendsActivity.class);
            intent.putExtras(MiscUtils.toBundle(extras));
            baseActivity.startActivity(intent);

            promise.resolve(null);
        } else {
            promise.reject("E_NO_ACTIVITY", "No current activity");
        }
    }

    private Observable<WritableMap> getUserData() {
        return Observable.fromCallable(AccountManagerCallable.INSTANCE);
    }

    /**
     * This second stage fetches fresh user data after a rock change and passes it, together with
     * the change, to AccountChangeWritableConsumer.
     */
    private void giveAwardOnUi(final Promise promise, final RockChange rock) {
        Observable<WritableMap> userData = getUserData();
        Observable bound = userData.compose(this.<WritableMap>bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new AccountChangeWritableConsumer(this, promise, rock), new PromiseRejecter(promise), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The promise is resolved before the dialog is shown, so JavaScript gets the user data even
     * when no activity is attached.
     */
    private void showAwardDialog(final Promise promise, WritableMap userData, final RockChange rock) {
        promise.resolve(userData);
        if (getActivity() != null) {
            // The current activity must be a BaseRockAwardReactActivity, or this cast throws.
            BaseRockAwardReactActivity activity = (BaseRockAwardReactActivity) getActivity();
            activity.showResultDialog(
                    rock.amount,
                    R.string.rock_award_thanks_for_sign_up,
                    AdScene.SIGNUP);
        }
    }

    /**
     * Throws MangaDataException when no user is logged in. Otherwise it converts the account's map
     * into a WritableMap for the bridge.
     */
    private static WritableMap fetchUserData() throws Exception {
        if (!FirebaseAccount.getInstance().isLoggedIn()) {
            throw new MangaDataException("User not login");
        }

        return BridgeConverter.toWritableMap(((MapSource) FirebaseAccount.getInstance()).asMapOrThrow());
    }

    public static void onRockChange(NativeAccountManagerBridge bridge, Promise promise, RockChange change) {
        bridge.giveAwardOnUi(promise, change);
    }

    public static void onAwardUserData(NativeAccountManagerBridge bridge, Promise promise, RockChange change, WritableMap map) {
        bridge.showAwardDialog(promise, map, change);
    }

    /**
     * Any throwable from fetchUserData is rethrown as is, including checked exceptions, so the
     * method can be called without a throws clause.
     */
    public static WritableMap loadUserData() {
        try {
            return fetchUserData();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
