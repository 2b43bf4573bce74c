package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.List;

/**
 * The Parse users with the given ids (AccountRepositoryImpl.fetchUsersByIds).
 */
public final class FavoritesSource implements ObservableOnSubscribe<List> {
    private final List ids;

    public FavoritesSource(List ids) {
        this.ids = ids;
    }

    @Override
    public void subscribe(ObservableEmitter<List> emitter) throws Exception {
        AccountRepositoryImpl.fetchUsersByIds(ids, emitter);
    }
}
