/*
 * Click listener that forwards each click to FavoriteForcedUsedFragment.onForcedMigrateClicked
 * with the fragment and ForcedUsedData captured at construction, so the data is fixed when the
 * listener is built, not at click time.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedClickListener implements View.OnClickListener {
    private final FavoriteForcedUsedFragment fragment;
    private final ForcedUsedData data;

    public ForcedUsedClickListener(FavoriteForcedUsedFragment fragment, ForcedUsedData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        FavoriteForcedUsedFragment.onForcedMigrateClicked(this.fragment, this.data, view);
    }
}
