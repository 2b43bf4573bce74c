package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

/**
 * Forwards the dialog button press, with its which index, to the view's clear-all handler.
 */
public final class CatalogSearchDialogClickListener implements DialogInterface.OnClickListener {
    private final CatalogSearchView view;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CatalogSearchView.onClearConfirmed(this.view, dialogInterface, which);
    }

    public CatalogSearchDialogClickListener(CatalogSearchView catalogSearchView) {
        this.view = catalogSearchView;
    }
}
