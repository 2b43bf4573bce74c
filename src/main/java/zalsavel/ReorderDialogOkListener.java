package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.main.favorite.FavoriteReorderDialogFragment;

/**
 * OK of the favorites reorder dialog: stores the checked sort order (the same button-to-value
 * mapping the dialog reads) and the group-by-sources switch, then tells the sort listener.
 */
public final class ReorderDialogOkListener implements DialogInterface.OnClickListener {
    private final FavoriteReorderDialogFragment fragment;

    private ReorderDialogOkListener(FavoriteReorderDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(FavoriteReorderDialogFragment fragment) {
        return new ReorderDialogOkListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.fragment.mRadioGroupSortBy.getCheckedRadioButtonId()) {
            case R.id.favorite_reorder_dialog_fragment_id:
                SortPreferences.setFavoritesSortBy(0);
                break;
            case R.id.favorite_reorder_dialog_fragment_id_2:
                SortPreferences.setFavoritesSortBy(1);
                break;
            case R.id.favorite_reorder_dialog_fragment_id_3:
                SortPreferences.setFavoritesSortBy(2);
                break;
            default:
        }
        CategoryFilterManager.getInstance().prefs.putBoolean("favorites-group-by-sources", this.fragment.mSwitchGroupBySources.isChecked());
        if (this.fragment.sortListener != null) {
            this.fragment.sortListener.onSortChanged();
        }
    }
}
