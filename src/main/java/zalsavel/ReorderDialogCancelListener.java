package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.main.favorite.FavoriteReorderDialogFragment;

/**
 * Cancel of the favorites reorder dialog: closes it and keeps the stored values.
 */
public final class ReorderDialogCancelListener implements DialogInterface.OnClickListener {
    private final FavoriteReorderDialogFragment fragment;

    private ReorderDialogCancelListener(FavoriteReorderDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(FavoriteReorderDialogFragment fragment) {
        return new ReorderDialogCancelListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
