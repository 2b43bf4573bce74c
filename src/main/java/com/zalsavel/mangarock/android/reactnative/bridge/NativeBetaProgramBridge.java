/*
 * Exposes beta-program queries to React Native as the module "NativeBetaProgram". Status lookup
 * and leaving the program both check the account repository first. Each then wraps a
 * BetaServiceImpl call in an Observable and passes it through RxTransformers' computation
 * transformer. The emitted value and any error go to relay objects that hold the JavaScript
 * promise. The static resolve and reject helpers settle a given promise with a status string or a
 * Throwable without needing a bridge instance.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import zalsavel.BetaProgramErrorRelay;
import zalsavel.BetaProgramFailureRelay;
import zalsavel.BetaProgramRejecter;
import zalsavel.BetaProgramResolver;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.AccountServiceApi;
import zalsavel.BetaServiceImpl;
import zalsavel.RxTransformers;
import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.UserAccountManager;

public class NativeBetaProgramBridge extends BaseBridge {
    /**
     * Account repository taken from the app injector once, in the constructor, and read by both
     * guarded methods.
     */
    private UserAccountManager mAccountRepository;

    public NativeBetaProgramBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        mAccountRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    }

    @Override
    public String getName() {
        return "NativeBetaProgram";
    }

    @ReactMethod
    public void isBetaVersion(String args, Promise promise) {
        // Always resolves false; the args string is ignored.
        promise.resolve(false);
    }

    @ReactMethod
    public void getBetaUserStatus(String args, Promise promise) {
        // The promise is rejected with code "Error" whenever isGuest() returns false; only the
        // other branch queries the service.
        if (!mAccountRepository.isGuest()) {
            promise.reject("Error", "Not Logged in");
        } else {
            String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
            // fromCallable defers fetchBetaStatus until subscription, and an exception it throws
            // reaches the error relay instead of the caller.
            Observable<String> request = Observable.fromCallable(() -> BetaServiceImpl.getInstance()
                    .fetchBetaStatus(userId));

            request.compose(RxTransformers.getComputationTransformer())
                    .subscribe(
                            new BetaProgramResolver(promise),
                            new BetaProgramErrorRelay(promise)
                    );
        }

    }

    public static void resolveBetaUserStatus(Promise promise, String status) {
        promise.resolve(status);
    }

    public static void rejectBetaUserStatus(Promise promise, Throwable error) {
        promise.reject(error);
    }

    @ReactMethod
    public void leaveBetaProgram(String args, Promise promise) {
        if (!mAccountRepository.isGuest()) {
            promise.reject("Error", "Not Logged in");
        } else {
            AccountServiceApi user = FirebaseAccount.getInstance();
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();

            // The UID and device id are read inside the callable, so they come from the account at
            // subscription time.
            Observable<String> request = Observable.fromCallable(() -> BetaServiceImpl.getInstance()
                    .leaveBetaProgram(user.getFirebaseUid(),
                            user.getDeviceId()));

            request.compose(RxTransformers.getComputationTransformer())
                    .subscribe(
                            new BetaProgramRejecter(promise),
                            new BetaProgramFailureRelay(promise)
                    );
        }
    }

    public static void resolveLeaveBetaProgram(Promise promise, String status) {
        promise.resolve(status);
    }

    public static void rejectLeaveBetaProgram(Promise promise, Throwable error) {
        promise.reject(error);
    }
}
