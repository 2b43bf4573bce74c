package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Whether the server has newer data for the current Parse user (AccountRepositoryImpl.fetchUserUpdated).
 */
public final class NotificationSettingSource implements ObservableOnSubscribe<Boolean> {

    private NotificationSettingSource() {
    }

    public static NotificationSettingSource create() {
        return new NotificationSettingSource();
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.fetchUserUpdated(emitter);
    }
}
