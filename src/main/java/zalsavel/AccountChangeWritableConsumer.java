/*
 * RxJava consumer that pairs a RockChange fixed at construction with each WritableMap it receives,
 * and passes both, plus the bridge and promise, to NativeAccountManagerBridge.onAwardUserData.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import io.reactivex.functions.Consumer;

public final class AccountChangeWritableConsumer implements Consumer {
    public AccountChangeWritableConsumer(NativeAccountManagerBridge bridge, Promise promise, RockChange change) {
        this.bridge = bridge;
        this.promise = promise;
        this.change = change;
    }

    /**
     * Only the map comes from the emission, so every emission is reported with the same change
     * given to the constructor.
     */
    public final void accept(Object o) {
        NativeAccountManagerBridge.onAwardUserData(this.bridge, this.promise, this.change, (WritableMap) o);
    }

    private final NativeAccountManagerBridge bridge;
    private final Promise promise;

    private final RockChange change;
}
