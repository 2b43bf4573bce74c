/*
 * Lets the user pick downloaded mangas and delete them. The base selection dialog gets its
 * adapter, a loader for the downloaded mangas and an empty-list title from these overrides.
 * Confirming opens a confirmation dialog whose listener is created for this fragment.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.database.Cursor;

import com.zalsavel.mangarock.android.repository.RepositoryManager;

import zalsavel.BaseMangaAdapter;
import zalsavel.DeleteDownloadedConfirmListener;
import zalsavel.DeleteDownloadedErrorAction;
import zalsavel.DeleteDownloadedSuccessAction;
import zalsavel.DialogUtils;
import zalsavel.DownloadedMangaAdapter;
import rx.Observable;
import zalsavel.Rx;

public class EditDownloadedMangaDialogFragment extends BaseEditSelectionMangaDialogFragment {

    @Override
    protected final BaseMangaAdapter createAdapter() {
        return new DownloadedMangaAdapter(getContext(), null, null, false, 0, 0, -1);
    }

    @Override
    protected final Observable<Cursor> createLoader() {
        // The cast on null selects the String-parameter overload, so no filter string is passed.
        return RepositoryManager.getInstance().getSearchRepository().getDownloadedMangas((String) null);
    }

    @Override
    protected final String getEmptyTitle() {
        return getString(2131165474);
    }

    @Override
    protected final void onConfirmSelection() {
        DialogUtils.showConfirmDialog(getContext(), 2131165400, 2131165366, 2131165365, DeleteDownloadedConfirmListener.create(this));
    }

    public final void deleteDownloaded() {
        // Progress is shown first, then the adapter's selectedIds are deleted on the io
        // schedulers; the success and error actions each receive this fragment.
        showProgress(0, 2131165367);
        Observable<Boolean> observable = RepositoryManager.getInstance().getSearchRepository().deleteDownloaded(adapter.selectedIds);
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.ioSchedulers().call(lifecycleBound))
                .subscribe(new DeleteDownloadedSuccessAction(this), new DeleteDownloadedErrorAction(this));
    }
}
