/*
 * Dialog click listener that forwards the dialog and the clicked button index unchanged, with the
 * activity captured at construction, to the static MainSourceActivity.retryLoadMangaList.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class SourceDialogClickListener implements DialogInterface.OnClickListener {
    private final MainSourceActivity activity;

    public SourceDialogClickListener(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainSourceActivity.retryLoadMangaList(this.activity, dialogInterface, i);
    }
}
