/*
 * Backs the JavaScript module ReviewMode. isReviewMode resolves its promise with the Boolean that
 * appConfigRepository.checkRestrictMode emits, bound to the lifecycle and run through the
 * computation transformer.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.AppComponentHolder;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;

public class ReviewModeBridge extends BaseBridge {
    public ReviewModeBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return "ReviewMode";
    }
    @ReactMethod
    public void isReviewMode(final Promise promise) {
        Observable<Boolean> reviewMode = AppComponentHolder.instance.appInjector
                .getAppRepositoryManager().appConfigRepository.checkRestrictMode();

        Observable compose =
                reviewMode.compose(bindToLifecycle());

        // Wrapping the transformer's output is what compose does, so this equals composing with
        // the computation transformer after bindToLifecycle.
        Observable.wrap
                (ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(compose)
                ).subscribe(promise::resolve,
                        error -> onReviewModeError(promise, (Throwable) error)
                , Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
    /**
     * Any error resolves false rather than rejecting, so JavaScript callers never see a failure
     * from isReviewMode.
     */
    public static void onReviewModeError(final Promise promise, final Throwable throwable) throws Exception {
        promise.resolve(false);
    }
}
