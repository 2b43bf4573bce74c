/*
 * Dialog button listener that hands the dialog and the clicked button index, along with the
 * captured RecentSearchView, to that view's static onClearConfirmed method.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.views.RecentSearchView;

public final class RecentSearchDialogClickListener implements DialogInterface.OnClickListener {
    private final RecentSearchView view;

    public RecentSearchDialogClickListener(RecentSearchView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecentSearchView.onClearConfirmed(this.view, dialogInterface, i);
    }
}
