package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores the device id on the current Parse user (AccountRepositoryImpl.saveDeviceId).
 */
public final class FollowUserSource implements ObservableOnSubscribe<Boolean> {
    private final String deviceId;

    public FollowUserSource(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.saveDeviceId(deviceId, emitter);
    }
}
