/*
 * RxJava consumer that casts each emitted value to RockChange and hands it, with the captured
 * bridge and React promise, to the static NativeAccountManagerBridge.onRockChange.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import io.reactivex.functions.Consumer;

public final class AccountChangeConsumer implements Consumer {
    public AccountChangeConsumer(NativeAccountManagerBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    public final void accept(Object it) {
        // Any emission that is not a RockChange makes this cast throw ClassCastException.
        NativeAccountManagerBridge.onRockChange(bridge, promise, (RockChange) it);
    }

    private final NativeAccountManagerBridge bridge;
    private final Promise promise;
}
