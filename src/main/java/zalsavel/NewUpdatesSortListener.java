package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

/**
 * Refreshes the new-updates fragment with the sort order that was chosen.
 */
public final class NewUpdatesSortListener implements DialogHelper.SortOrderListener {
    private final FavoriteNewUpdatesFragment fragment;

    public NewUpdatesSortListener(FavoriteNewUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortOrderChanged(int sortOrder) {
        FavoriteNewUpdatesFragment.refreshWithCount(fragment, sortOrder);
    }
}
