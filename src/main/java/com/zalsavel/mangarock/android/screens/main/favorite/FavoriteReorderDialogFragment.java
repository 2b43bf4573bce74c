/*
 * Builds the favorites sorting dialog, an AlertDialog with OK and Cancel listeners whose content
 * view holds a radio group for the sort order and a switch for grouping by source. onCreateDialog
 * inflates the layout and binds the two view fields. It then preselects both controls from the
 * stored preferences before attaching the layout to the dialog.
 */
package com.zalsavel.mangarock.android.screens.main.favorite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import zalsavel.CategoryFilterManager;
import zalsavel.SortPreferences;
import zalsavel.ReorderDialogCancelListener;
import zalsavel.ReorderDialogOkListener;
import android.support.v7.app.AlertDialog;

public class FavoriteReorderDialogFragment extends DialogFragment {
    @Bind(R.id.radio_group_sort_by)
    public RadioGroup mRadioGroupSortBy;
    @Bind(R.id.switch_group_by_sources)
    public Switch     mSwitchGroupBySources;

    public static FavoriteReorderDialogFragment newInstance() {
        return new FavoriteReorderDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context   = getContext();
        AlertDialog dialogRef = new AlertDialog.Builder(context, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(R.string.favorite_reorder_dialog_fragment_string).setPositiveButton(android.R.string.ok, ReorderDialogOkListener.create(this)).setNegativeButton(android.R.string.cancel, ReorderDialogCancelListener.create(this)).create();
        // Inflated with a null parent because the dialog hosts the view through setView below
        // rather than a parent view group.
        View    layout    = dialogRef.getLayoutInflater().inflate(R.layout.fragment_favorite_reorder_dialog, null);

        // Binding must come before the code below, since mRadioGroupSortBy and
        // mSwitchGroupBySources stay null until ButterKnife fills them from layout.
        ButterKnife.bind(this, layout);

        // Stored values 0, 1 and 2 select the three radio ids in that order; any other value
        // leaves no button checked.
        switch (SortPreferences.getFavoritesSortBy()) {
            case 0:
                mRadioGroupSortBy.check(R.id.favorite_reorder_dialog_fragment_id);
                break;
            case 1:
                mRadioGroupSortBy.check(R.id.favorite_reorder_dialog_fragment_id_2);
                break;
            case 2:
                mRadioGroupSortBy.check(R.id.favorite_reorder_dialog_fragment_id_3);
                break;
            default:
        }
        // The switch mirrors the boolean stored under "favorites-group-by-sources".
        mSwitchGroupBySources.setChecked(CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"));

        dialogRef.setView(layout);
        return dialogRef;
    }

    public interface SortListener {
        void onSortChanged();
    }

    public SortListener sortListener;

}
