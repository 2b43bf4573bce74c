package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;

/**
 * Closes the old grid screen's search hint and loads the unfiltered grid.
 */
public final class SearchHintCloseListener implements View.OnClickListener {
    private final BaseMangaGridFragment fragment;

    private SearchHintCloseListener(BaseMangaGridFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseMangaGridFragment fragment) {
        return new SearchHintCloseListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.resetSearchHint();
    }
}
