package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The current Parse user's profile picture bytes (AccountRepositoryImpl.fetchProfilePicture).
 */
public final class AvatarBytesSource implements ObservableOnSubscribe<byte[]> {

    private AvatarBytesSource() {
    }

    public static AvatarBytesSource create() {
        return new AvatarBytesSource();
    }

    @Override
    public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
        AccountRepositoryImpl.fetchProfilePicture(emitter);
    }
}
