/*
 * RxJava error consumer bound to one React Native Promise: each Throwable it receives goes, with
 * that promise, to ReviewModeBridge.onReviewModeError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.ReviewModeBridge;
import io.reactivex.functions.Consumer;

public final class PromiseRejectConsumer2 implements Consumer {
    private final Promise promise;

    public PromiseRejectConsumer2(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object value) throws Exception {
        ReviewModeBridge.onReviewModeError(this.promise, (Throwable) value);
    }
}
