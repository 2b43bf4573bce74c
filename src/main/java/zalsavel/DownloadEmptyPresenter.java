/*
 * Presenter for the per-source download list. createLoader fetches mangas for getName() and maps
 * each list through buildItemList into a DownloadItemList with leading headers. It then sends the
 * result to onItemsLoaded, or an error to onLoadError, on the computation transformer. delete
 * first shows a confirmation dialog, and its click listener calls onDeleteConfirmed, which deletes
 * the manga files, reloads on success and logs on failure. Subclasses may override
 * isEmptyCheckNeeded and isHeaderEnabled to change the empty handling and the leading header.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;

public class DownloadEmptyPresenter extends BaseViewModel {
    @Override
    public final int getLayoutId() {
        return R.layout.v3_empty_search_default;
    }

    /**
     * When this is false, an empty result calls the view's showEmptyView instead of setting the
     * empty visibility flag.
     */
    protected boolean isEmptyCheckNeeded() {
        return false;
    }

    /**
     * When this is true, buildItemList puts one more header, built with 6 and null, ahead of all
     * the others.
     */
    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public final void delete(int i) {
        // This only shows the dialog; nothing is deleted until its click listener calls
        // onDeleteConfirmed.
        DialogHelper.showDeleteConfirmDialog(this.dataSource.getContext2(), new DownloadDialogClickListener3(this, i));
    }

    @Override
    public Disposable createLoader(boolean showProgress) {
        if (showProgress) {
            setVisibilities(true, false, false, false);
        }
        // Mangas for the current name; each emitted list becomes a DownloadItemList through
        // DownloadEmptyListMapper.
        Observable mangas = this.downloadRepository.getMangasBySource(getName());
        Observable itemLists = mangas.map(new DownloadEmptyListMapper(this));
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(itemLists)).subscribe(new DownloadEmptyResultConsumer(this), new DownloadEmptyErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static void onDeleteConfirmed(DownloadEmptyPresenter presenter, int id, DialogInterface dialogInterface, int which) {
        // The dialog and button index are not used; success goes to onDeleted and failure to
        // onDeleteError with this id, and the disposable is registered through addSubscription.
        Observable deletion = presenter.downloadRepository.deleteMangaFiles(id);
        presenter.addSubscription(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(deletion)).subscribe(new DownloadEmptyFlagConsumer(presenter), new DownloadEmptyDeleteErrorConsumer(id), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    static DownloadItemList buildItemList(DownloadEmptyPresenter presenter, List list) {
        DownloadItemList downloadItemList;
        // Null or empty input gives DownloadItemList(null, null), which has no items, so
        // onItemsLoaded takes an empty branch.
        if (list != null && list.size() != 0) {
            List headers = (List) Observable.fromCallable(new SourceGroupCallable(list)).blockingFirst();
            // With no groups, a single header spanning every item is created, and its count is set
            // explicitly to list.size().
            if (headers == null || headers.isEmpty()) {
                // No groups: a single expanded header that holds every item
                headers = new ArrayList<>();
                DownloadHeader downloadHeader = new DownloadHeader(true, 1, list.size());
                downloadHeader.count = list.size();
                downloadHeader.expanded = true;
                headers.add(0, downloadHeader);
            } else {
                // With groups, the all-items header is inserted at index 0, ahead of the group
                // headers.
                DownloadHeader downloadHeader = new DownloadHeader(true, 1, list.size());
                downloadHeader.expanded = true;
                headers.add(0, downloadHeader);
            }
            // This is inserted after the all-items header, so it ends up first; for example,
            // groups [A, B] become [extra, all, A, B].
            if (presenter.isHeaderEnabled()) {
                headers.add(0, new DownloadHeader(true, 6, null));
            }
            downloadItemList = new DownloadItemList(list, headers);
        } else {
            downloadItemList = new DownloadItemList(null, null);
        }
        return downloadItemList;
    }

    static void onItemsLoaded(DownloadEmptyPresenter presenter, DownloadItemList downloadItemList) {
        // One of three outcomes: items are shown, the empty flag is set, or the view's own empty
        // view is used, with isEmptyCheckNeeded choosing between the last two.
        if (downloadItemList != null && downloadItemList.items.size() != 0) {
            presenter.setVisibilities(false, false, false, true);
            presenter.dataSource.showItems(downloadItemList);
        } else if (presenter.isEmptyCheckNeeded()) {
            presenter.setVisibilities(false, false, true, false);
        } else {
            presenter.dataSource.showEmptyView();
        }
    }

    static void onLoadError(DownloadEmptyPresenter presenter, Throwable error) {
        // The error is stored only when it differs from the one already held; the error state and
        // the log happen every time.
        if (error != presenter.errorThrowable.get()) {
            presenter.errorThrowable.set(error);
        }
        presenter.setVisibilities(false, true, false, false);
        LOG.error(error, "load empty download");
    }

    static void onDeleted(DownloadEmptyPresenter presenter, Boolean result) {
        // The Boolean result is not read; any completed deletion triggers loadData(false).
        presenter.loadData(false);
    }

    static void onDeleteError(int id, Throwable error) {
        // A failure is only logged together with the id; no reload is triggered.
        LOG.error(error, "onDelete - " + id);
    }
}
