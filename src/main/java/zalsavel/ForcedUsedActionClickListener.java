/*
 * Click listener that forwards each click to FavoriteForcedUsedFragment.onMigrateClicked with the
 * fragment and ForcedUsedData captured at construction, so the data is fixed when the listener is
 * built, not looked up at click time.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

public final class ForcedUsedActionClickListener implements View.OnClickListener {
    private final FavoriteForcedUsedFragment fragment;
    private final ForcedUsedData data;

    public ForcedUsedActionClickListener(FavoriteForcedUsedFragment fragment, ForcedUsedData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        FavoriteForcedUsedFragment.onMigrateClicked(this.fragment, this.data, view);
    }
}
