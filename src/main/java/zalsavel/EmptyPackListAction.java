package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

/**
 * A shared stateless instance: each subscription gets PurchaseRepositoryMock's empty wallpaper pack.
 */
public final class EmptyPackListAction implements Callable<ObservableSource<WallpaperPack>> {
    public static final EmptyPackListAction instance = new EmptyPackListAction();

    @Override
    public final ObservableSource<WallpaperPack> call() {
        return Observable.just(PurchaseRepositoryMock.emptyWallpaperPack());
    }
}
