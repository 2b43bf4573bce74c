package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Whether the current Parse user bought the manga with rocks (AccountRepositoryImpl.fetchMangaPurchased).
 */
public final class NotificationToggleSource implements ObservableOnSubscribe<Boolean> {
    private final int mangaId;

    public NotificationToggleSource(int mangaId) {
        this.mangaId = mangaId;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.fetchMangaPurchased(mangaId, emitter);
    }
}
