/*
 * Lists manga read on this device as the first tab of the recent screen, and drives its toolbar
 * items and per-row popup menu. Rows come from the repository's queryCursor with the current
 * filter. Each cursor load posts a short-delayed runnable to the list. The edit and clear items
 * are enabled only while the adapter has rows. The edit item opens EditRecentMangaDialogFragment
 * with a listener that holds this fragment. The row popup is held weakly and is closed before a
 * new one opens and on configuration changes.
 */
package com.zalsavel.mangarock.android.screens.main.recent;

import android.content.res.Configuration;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.repository.RepositoryManager;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import zalsavel.ChapterNavigator;
import zalsavel.EditRecentListener;
import zalsavel.MangaListAdapter;
import zalsavel.PostCursorLoadRunnable;
import zalsavel.RecentItemMenuListener;

public class RecentCurrentDeviceFragment extends RecentListFragment {
	/**
	 * Kept from onCreateOptionsMenu so that updateMenuState can toggle them later; both stay null
	 * until the menu is created, which is why updateMenuState checks them.
	 */
	private MenuItem editMenuItem;
	private MenuItem clearMenuItem;

	/**
	 * Weak, so this fragment does not keep a shown popup alive; a null field and a cleared
	 * reference both mean there is nothing to dismiss.
	 */
	private WeakReference<PopupMenu> popupMenu;

	public static RecentCurrentDeviceFragment newInstance() {
		return new RecentCurrentDeviceFragment();
	}

	private void dismissPopup() {
		if (popupMenu != null && popupMenu.get() != null) {
			popupMenu.get().dismiss();
			// The field is reset only after a dismiss; if the menu has already been collected, the
			// empty reference stays and is treated the same as null.
			popupMenu = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		dismissPopup();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		editMenuItem = menu.findItem(2131690133);
		clearMenuItem = menu.findItem(2131690148);
		// Applies the enabled state right away, because the adapter may already hold rows when the
		// menu is built.
		updateMenuState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == 2131690133) {
			EditRecentMangaDialogFragment fragment = new EditRecentMangaDialogFragment();
			fragment.listener = new EditRecentListener(this);
			fragment.show(getFragmentManager(), "EditRecentMangaDialogFragment");
		}
		// Runs for every item, including edit, so the superclass handles the other items and
		// supplies the return value.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected final int getMenuResId() {
		return 2131755031;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem editItem = menu.findItem(2131690133);
		// Re-applies the same rule as updateMenuState to the edit item each time the menu is
		// prepared; the clear item is set only in updateMenuState.
		editItem.setEnabled(adapter != null && adapter.getItemCount() > 0);
	}

	@Override
	protected final View inflateLayout(FrameLayout container) {
		return LayoutInflater.from(getContext()).inflate(2130903132, container, false);
	}

	@Override
	protected final void openManga(Object item) {
		MangaListAdapter.Item mangaItem = (MangaListAdapter.Item) item;
		// Opens the manga by id alone; unlike the other-device tab, no chapter or page is looked
		// up.
		ChapterNavigator.openManga(this.getContext(), mangaItem.getMangaId().intValue());
	}

	@Override
	protected final void showItemMenu(View itemView, Object item) {
		// A null item gets no menu, and any popup already open is left as it is.
		if (item == null) {
			return;
		}

		dismissPopup();
		MangaListAdapter.Item mangaItem = (MangaListAdapter.Item) item;
		PopupMenu menu = new PopupMenu(this.getContext(), itemView);
		menu.inflate(2131755029);
		// The listener receives both the cast item and the raw item.
		menu.setOnMenuItemClickListener(RecentItemMenuListener.create(this, mangaItem, item));
		menu.show();
		this.popupMenu = new WeakReference<>(menu);
	}

	@Override
	protected final void onCursorLoaded(Cursor cursor) {
		super.onCursorLoaded(cursor);
		// The delayed runnable is skipped when the list view is absent; when present, it runs 5 ms
		// after the load.
		if (mRecyclerView != null) {
			mRecyclerView.postDelayed(new PostCursorLoadRunnable(this), 5L);
		}

	}

	@Override
	protected final Observable<Cursor> queryCursor() {
		return RepositoryManager.getInstance().getRewardRepository().queryCursor(getFilter());
	}

	@Override
	protected final void updateMenuState() {
		// A null adapter counts as empty; for example, an adapter with 0 rows disables both the
		// edit and the clear item.
		boolean enabled = adapter != null && adapter.getItemCount() > 0;
		if (editMenuItem != null) {
			editMenuItem.setEnabled(enabled);
		}
		if (clearMenuItem != null) {
			clearMenuItem.setEnabled(enabled);
		}
	}

	public static void doNothing() {
		// No op
	}

	/**
	 * Both logError and logFailure only print the stack trace.
	 */
	public static void logError(Throwable e) {
		e.printStackTrace();
	}

	public static void logFailure(Throwable e) {
		e.printStackTrace();
	}

}
