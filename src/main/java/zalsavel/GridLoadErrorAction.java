package zalsavel;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;

import io.reactivex.functions.Consumer;

/**
 * Tells the old grid screen that its load failed.
 */
public final class GridLoadErrorAction implements Consumer<Throwable> {
    private final BaseMangaGridFragment fragment;

    public GridLoadErrorAction(BaseMangaGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable value) {
        fragment.onLoadError(value);
    }
}
