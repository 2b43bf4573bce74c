/*
 * Shared, stateless dialog click listener that forwards the dialog and the pressed button index
 * unchanged to SelectSearchingSourcesActivity.onDismissClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;

public final class SearchingSourcesDialogClickListener implements DialogInterface.OnClickListener {
    public static final SearchingSourcesDialogClickListener instance = new SearchingSourcesDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SelectSearchingSourcesActivity.onDismissClick(dialogInterface, i);
    }
}
