/*
 * On click, opens FavoriteNewUpdatesActivity through launchActivityForResult on the holder's
 * fragment, with 20 as the request code. The clicked view itself is not used.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;

public final class FavoriteNewUpdatesClickListener implements View.OnClickListener {
    private final FavoriteFragment.UpdateCardHolder host;

    public FavoriteNewUpdatesClickListener(FavoriteFragment.UpdateCardHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.fragment.launchActivityForResult(20, FavoriteNewUpdatesActivity.class);
    }
}
