package zalsavel;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;

import io.reactivex.functions.Consumer;

/**
 * Tells the old list screen that its load failed.
 */
public final class MangaListErrorAction implements Consumer<Throwable> {
    private final BaseMangaListFragment fragment;

    public MangaListErrorAction(BaseMangaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable value) {
        fragment.onLoadFailed(value);
    }
}
