/*
 * Shows the recent-manga list in a selection dialog and deletes the entries the user picks. The
 * base dialog gets its rows from createLoader and createAdapter. Confirming the selection opens a
 * confirm dialog whose listener holds this fragment. removeSelected deletes the selected ids
 * locally and, for signed-in users, on the server as well. Only the local delete is passed through
 * bindToLifecycle and reports back to consumers that hold this fragment.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.database.Cursor;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.main.download.BaseEditSelectionMangaDialogFragment;

import java.util.Collection;

import io.reactivex.Observable;
import zalsavel.ConfirmRemoveRecentListener;
import zalsavel.DeviceInfo;
import zalsavel.DialogUtils;
import zalsavel.ErrorReporter;
import zalsavel.MangaListAdapter;
import zalsavel.RecentMangaAdapter;
import zalsavel.RemoveRecentLocalConsumer;
import zalsavel.RemoveRecentLocalErrorConsumer;
import zalsavel.RemoveRecentRemoteConsumer;
import zalsavel.RemoveRecentRemoteErrorConsumer;
import zalsavel.Rx;

public class EditRecentMangaDialogFragment extends BaseEditSelectionMangaDialogFragment {

	@Override
	protected final Observable<Cursor> createLoader() {
		// Passes null as the filter, unlike the current-device tab, which passes getFilter() to
		// the same query.
		return RepositoryManager.getInstance().getRewardRepository().queryCursor(null);
	}

	@Override
	protected final String getEmptyTitle() {
		return getString(2131165289);
	}

	@Override
	protected final void onConfirmSelection() {
		DialogUtils.showConfirmDialog(getContext(), 2131165400, 2131165366, 2131165365, ConfirmRemoveRecentListener.create(this));
	}

	@Override
	protected final MangaListAdapter createAdapter() {
		return new RecentMangaAdapter(getContext(), null, null, true, false, 0, 0, -1);
	}

	public final void removeSelected() {
		showMessage(0, 2131165386);
		// The selection is read once, and the same collection goes to both the remote and the
		// local delete.
		Collection<Integer> selectedIds = adapter.selectedIds;
		// Signed-in users also get the selection removed on the server
		if (DeviceInfo.isLoggedIn()) {
			// This remote call is subscribed without bindToLifecycle; only the local delete below
			// is bound to the fragment.
			Observable<Boolean> remoteResult = RepositoryManager.getInstance().getRewardRepository().removeRemote(selectedIds);
			((Observable) Rx.schedulers().compose(remoteResult)).subscribe(RemoveRecentRemoteConsumer.create(), RemoveRecentRemoteErrorConsumer.create());
		}

		Observable<Boolean> localResult = RepositoryManager.getInstance().getRewardRepository().removeLocal(selectedIds);
		Observable boundResult = (Observable) this.bindToLifecycle().call(localResult);
		((Observable) Rx.schedulers().compose(boundResult)).subscribe(new RemoveRecentLocalConsumer(this), new RemoveRecentLocalErrorConsumer(this));
	}

	public static void onRemoteRemoveSuccess() {}

	/**
	 * The failure is only passed to ErrorReporter with a fixed message; nothing is shown to the
	 * user here.
	 */
	public static void onRemoveFailed(Throwable throwable) {
		ErrorReporter.report(throwable, "remove recent mangas server fail");
	}

}
