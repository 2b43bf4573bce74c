/*
 * Lets the user pick queued downloads and remove them from the queue. The base selection dialog
 * gets the downloading-queue loader, a DownloadingMangaAdapter and an empty-list title. swapCursor
 * is overridden to turn each loaded cursor into items on the computation schedulers, and
 * EditMangaItemsLoadedAction receives the result along with the cursor. onDataLoaded updates the
 * toolbar and then passes the cursor and the items to the adapter. Confirming opens a confirmation
 * dialog, and deleteSelected removes the adapter's selectedIds through the repository.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.zalsavel.mangarock.android.repository.RepositoryManager;

import java.util.List;

import zalsavel.BaseMangaAdapter;
import zalsavel.DeleteDownloadingConfirmListener;
import zalsavel.DeleteDownloadingErrorAction;
import zalsavel.DeleteDownloadingSuccessAction;
import zalsavel.DialogUtils;
import zalsavel.DownloadingMangaAdapter;
import zalsavel.EditMangaItemsLoadedAction;
import rx.Observable;
import zalsavel.Logger2;
import zalsavel.MangaItemsCallable;
import zalsavel.Rx;

public class EditDownloadingMangaDialogFragment extends BaseEditSelectionMangaDialogFragment {
    private static final Logger2 logger = Logger2.builder().tag("DOWNLOADING").build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final Observable<Cursor> createLoader() {
        return RepositoryManager.getInstance().getSearchRepository().getDownloadingQueue();
    }

    @Override
    protected final BaseMangaAdapter createAdapter() {
        // This is the same adapter class as the queue list, but its fourth argument is true where
        // the queue list passes false.
        return new DownloadingMangaAdapter(getContext(), null, null, true, false, 0, 0, -1);
    }

    @Override
    protected final String getEmptyTitle() {
        return getString(2131165475);
    }

    @Override
    protected final void onConfirmSelection() {
        DialogUtils.showConfirmDialog(getContext(), 2131165400, 2131165366, 2131165365, DeleteDownloadingConfirmListener.create(this));
    }

    @Override
    protected final void swapCursor(Cursor cursor) {
        Context context = getContext();
        Observable observable = Observable.fromCallable(new MangaItemsCallable(context, cursor));
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.computationSchedulers().call(lifecycleBound))
                .subscribe(new EditMangaItemsLoadedAction(this, cursor));
    }

    public final void deleteSelected() {
        showProgress(0, 2131165367);
        // Progress is shown before the io work starts; the success and error actions each receive
        // this fragment.
        Observable<Boolean> observable = RepositoryManager.getInstance().getSearchRepository().deleteDownloading(adapter.selectedIds);
        Observable lifecycleBound = (Observable) bindToLifecycle().call(observable);
        ((Observable) Rx.ioSchedulers().call(lifecycleBound))
                .subscribe(new DeleteDownloadingSuccessAction(this), new DeleteDownloadingErrorAction(this));
    }

    public final void onDataLoaded(Cursor cursor, List list) {
        // Once the activity is gone or finishing, the method returns without touching the toolbar
        // or the adapter.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        updateToolbar();
        adapter.setData(cursor, list);
    }
}
