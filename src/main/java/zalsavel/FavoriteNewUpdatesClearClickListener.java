/*
 * Dialog button listener that passes the dialog and the clicked button index unchanged, along with
 * the fragment captured at construction, to the static
 * FavoriteNewUpdatesFragment.onClearConfirmed.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

public final class FavoriteNewUpdatesClearClickListener implements DialogInterface.OnClickListener {
    private final FavoriteNewUpdatesFragment fragment;

    public FavoriteNewUpdatesClearClickListener(FavoriteNewUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavoriteNewUpdatesFragment.onClearConfirmed(this.fragment, dialogInterface, which);
    }
}
