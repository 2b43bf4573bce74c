package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.functions.Consumer;

/**
 * Records that the favourites migration succeeded.
 */
public final class BooleanConsumer4 implements Consumer {
    public static final BooleanConsumer4 instance = new BooleanConsumer4();

    private BooleanConsumer4() {
    }

    @Override
    public final void accept(Object obj) {
        MangaRepositoryImpl.migrateFavoritesSuccess((Boolean) obj);
    }
}
