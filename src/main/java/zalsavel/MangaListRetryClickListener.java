package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;

/**
 * The old list screen's try-again button: hides the error and loads again.
 */
public final class MangaListRetryClickListener implements View.OnClickListener {
    private final BaseMangaListFragment fragment;

    private MangaListRetryClickListener(BaseMangaListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseMangaListFragment fragment) {
        return new MangaListRetryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.resetList();
    }
}
