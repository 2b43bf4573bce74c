package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed favourites migration.
 */
public final class ErrorConsumer2 implements Consumer {
    public static final ErrorConsumer2 instance = new ErrorConsumer2();

    private ErrorConsumer2() {
    }

    @Override
    public final void accept(Object error) {
        MangaRepositoryImpl.migrateFavoritesFailure((Throwable) error);
    }
}
