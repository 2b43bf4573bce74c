/*
 * Dialog click listener that passes the presenter and download id it was built with, plus the
 * dialog and button, to DownloadEmptyPresenter.onDeleteConfirmed, which starts deleting that
 * download's files.
 */
package zalsavel;

import android.content.DialogInterface;

final class DownloadDialogClickListener3 implements DialogInterface.OnClickListener {
    private final DownloadEmptyPresenter presenter;
    private final int id;

    public DownloadDialogClickListener3(DownloadEmptyPresenter downloadEmptyPresenter, int id) {
        this.presenter = downloadEmptyPresenter;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadEmptyPresenter.onDeleteConfirmed(this.presenter, this.id, dialogInterface, which);
    }
}
