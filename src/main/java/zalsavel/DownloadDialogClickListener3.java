package zalsavel;

import android.content.DialogInterface;

/**
 * Captures the download id when the dialog is built; each click forwards that id together with the
 * button index.
 */
final class DownloadDialogClickListener3 implements DialogInterface.OnClickListener {
    private final DownloadEmptyPresenter presenter;
    private final int id;

    public DownloadDialogClickListener3(DownloadEmptyPresenter downloadEmptyPresenter, int i) {
        this.presenter = downloadEmptyPresenter;
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadEmptyPresenter.onDeleteConfirmed(this.presenter, this.id, dialogInterface, i);
    }
}
