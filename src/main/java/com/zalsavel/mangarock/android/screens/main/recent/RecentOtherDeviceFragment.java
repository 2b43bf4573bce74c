/*
 * Lists manga read on other devices as the second recent tab. reloadList fetches the remote recent
 * list, bound to the fragment's lifecycle, and hands it to a consumer that holds this fragment.
 * Rows are read from the repository's other-device cursor. The latest cursor is kept so openManga
 * can find the last chapter and page read for a tapped manga and open the reader there. As in the
 * current-device tab, the row popup is held weakly and is closed before a new one opens and on
 * configuration changes.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.content.res.Configuration;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observable;
import zalsavel.ChapterNavigator;
import zalsavel.MangaListAdapter;
import zalsavel.OtherDeviceItemMenuListener;
import zalsavel.OtherDeviceRecentConsumer;
import zalsavel.OtherDeviceRecentErrorConsumer;
import zalsavel.PostCursorLoadRunnable;
import zalsavel.Rx;

public class RecentOtherDeviceFragment extends RecentListFragment {
	/**
	 * Holds the latest cursor from onCursorLoaded and is dropped in onDestroy; openManga scans it
	 * and then restores its position.
	 */
	private Cursor cursor;
	private WeakReference<PopupMenu> popupMenu;

	public static RecentOtherDeviceFragment newInstance() {
		return new RecentOtherDeviceFragment();
	}

	private void dismissPopup() {
		if (popupMenu != null && popupMenu.get() != null) {
			popupMenu.get().dismiss();
			popupMenu = null;
		}
	}

	@Override
	protected final void showItemMenu(View itemView, Object item) {
		// Unlike the current-device tab, there is no null check here, so a null item still gets a
		// popup.
		MangaListAdapter.Item mangaItem = (MangaListAdapter.Item) item;
		dismissPopup();
		PopupMenu menu = new PopupMenu(this.getContext(), itemView);
		menu.inflate(2131755030);
		menu.setOnMenuItemClickListener(OtherDeviceItemMenuListener.create(this, mangaItem));
		menu.show();
		this.popupMenu = new WeakReference<>(menu);
	}

	@Override
	protected final View inflateLayout(FrameLayout container) {
		return LayoutInflater.from(getContext()).inflate(2130903133, container, false);
	}

	@Override
	protected final void reloadList() {
		// Overrides the base reload: this tab refreshes from a remote fetch instead of calling
		// loadItems with the filter.
		Observable<List<RecentManga>> recentResult = RepositoryManager.getInstance().getRewardRepository().fetchRecent();
		// bindToLifecycle ties the subscription to this fragment, and errors go to a separate
		// consumer.
		Observable boundResult = (Observable) this.bindToLifecycle().call(recentResult);
		((Observable) Rx.schedulers().compose(boundResult)).subscribe(new OtherDeviceRecentConsumer(this), OtherDeviceRecentErrorConsumer.create());
	}

	@Override
	protected final void onCursorLoaded(Cursor cursor) {
		super.onCursorLoaded(cursor);
		// Stored after super has handled the cursor, so that openManga can scan it later.
		this.cursor = cursor;
		if (this.mRecyclerView != null) {
			this.mRecyclerView.postDelayed(new PostCursorLoadRunnable(this), 5L);
		}

	}

	@Override
	protected final Observable<Cursor> queryCursor() {
		// Takes no filter, unlike the current-device tab.
		return RepositoryManager.getInstance().getRewardRepository().queryOtherDevice();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		dismissPopup();
	}

	@Override
	public void onDestroy() {
		// Once the reference is dropped, openManga falls back to opening with no saved chapter or
		// page.
		cursor = null;
		super.onDestroy();
	}

	@Override
	protected final void openManga(Object item) {
		MangaListAdapter.Item mangaItem = (MangaListAdapter.Item) item;
		int mangaId = mangaItem.getMangaId();
		// A value of -1 for both means there is no saved position; they stay -1 when no cursor is
		// loaded or no row matches.
		int chapterId = -1;
		int page = -1;
		if (this.cursor != null) {
			int idIndex = this.cursor.getColumnIndex("_id");
			int chapterIdIndex = this.cursor.getColumnIndex("chap_id");
			int pageIndex = this.cursor.getColumnIndex("current_page");
			// The position is saved and restored after the scan, so the scan leaves the cursor
			// where it was.
			int position = this.cursor.getPosition();
			this.cursor.moveToFirst();

			// Find the chapter and page last read for this manga
			while (!this.cursor.isAfterLast()) {
				// For example, for mangaId 42 the first row whose _id is 42 supplies chap_id and
				// current_page; with no match, both stay -1.
				if (this.cursor.getInt(idIndex) == mangaId) {
					chapterId = this.cursor.getInt(chapterIdIndex);
					page = this.cursor.getInt(pageIndex);
					break;
				}

				this.cursor.moveToNext();
			}

			this.cursor.moveToPosition(position);
		} else {
			mangaId = mangaItem.getMangaId();
		}

		// openChapter receives -1 for the chapter and page when no saved position was found.
		ChapterNavigator.openChapter(this.getContext(), mangaId, chapterId, page);
	}

	public static void logError(Throwable throwable) {
		// Logs through the shared logger tagged RECENT.
		logger.error("RecentOtherDeviceFragment", "Failed to fetch recent list", throwable);
	}
}
