package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;

/**
 * The old grid screen's retry button: loads again.
 */
public final class GridRetryClickListener implements View.OnClickListener {
    private final BaseMangaGridFragment fragment;

    private GridRetryClickListener(BaseMangaGridFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseMangaGridFragment fragment) {
        return new GridRetryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRefreshRequested();
    }
}
