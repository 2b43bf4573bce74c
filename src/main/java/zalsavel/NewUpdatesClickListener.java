/*
 * On click, starts FavoriteNewUpdatesActivity for a result through the fragment held by the
 * captured UpdateCardHolder, using request code 20, so the result comes back to that fragment
 * tagged with 20.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;

public final class NewUpdatesClickListener implements View.OnClickListener {
    private final FavoriteFragment.UpdateCardHolder callbacks;

    public NewUpdatesClickListener(FavoriteFragment.UpdateCardHolder updateCardHolder) {
        this.callbacks = updateCardHolder;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.fragment.launchActivityForResult(20, FavoriteNewUpdatesActivity.class);
    }
}
