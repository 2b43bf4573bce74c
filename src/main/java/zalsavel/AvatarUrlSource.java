package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The current Parse user's object id (AccountRepositoryImpl.fetchObjectId).
 */
public final class AvatarUrlSource implements ObservableOnSubscribe<String> {

    private AvatarUrlSource() {
    }

    public static AvatarUrlSource create() {
        return new AvatarUrlSource();
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        AccountRepositoryImpl.fetchObjectId(emitter);
    }
}
