/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * FirebaseUserSync.onDeviceRegistered.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeviceRegisteredConsumer implements Consumer {
    public static final DeviceRegisteredConsumer INSTANCE = new DeviceRegisteredConsumer();

    public DeviceRegisteredConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.onDeviceRegistered((Boolean) obj);
    }
}
