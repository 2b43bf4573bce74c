/*
 * List fragment that lets the user pick chapters of one manga, either one by one or as a range
 * between two taps. Selection lives in the adapter's selectedIds, while selectedPositions
 * remembers picked adapter positions so setSelectAll(false) can clear the adapter and reapply
 * them. The presenter's ascending flag doubles as range mode: setSelectAll writes it,
 * isAllSelected and setViewsVisibility read it. Changes are reported to the hosting dialog through
 * the weak dialog reference, and updateStickySection is an empty hook subclasses override to show
 * the count.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaListFragment;
import com.galrilin.baseui.listfragment.BaseMVPCatalogFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AdapterContext;
import zalsavel.ChapterListAdapter;
import zalsavel.ChapterListPresenterBase;
import zalsavel.ChapterSelectionCallbacks;
import zalsavel.PresenterContract;
import zalsavel.ChapterSelectionChangeListener;
import zalsavel.ChapterSelectionController;

public class BaseChapterListSelectionFragment extends BaseMangaListFragment implements ChapterSelectionController, View.OnClickListener
{
	public ChapterListPresenterBase presenter;
	protected TextView rangeNotification;
	/**
	 * Keyed and valued by adapter position; a present key means that row should be selected again
	 * when setSelectAll(false) runs.
	 */
	protected SparseArray<Integer> selectedPositions = new SparseArray<Integer>();
	/**
	 * -1 means no range start has been tapped yet; the first range tap sets it and
	 * setSelectAll(false) resets it.
	 */
	private int rangeStart = -1;
	/**
	 * Set by the hosting dialog before this fragment is added; the referent can be cleared, so
	 * callers check it for null.
	 */
	WeakReference<ChapterSelectionCallbacks> dialog;
	
	@Override
	public final PresenterContract.Presenter getPresenter()
	{
		return presenter;
	}
	
	/**
	 * initPresenter runs from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	public BaseChapterListSelectionFragment()
	{
		initPresenter();
	}
	
	protected void initPresenter()
	{
		presenter = new ChapterListPresenterBase(this);
	}
	
	protected View createRangeSelectionView()
	{
		// rangeNotification stays null when the layout has no such id; setRangeSelectionMode
		// checks for that.
		View view = View.inflate(context, R.layout.v3_chapter_selection_range_text, null);
		View notification = view.findViewById(R.id.range_selection_notification);
		this.rangeNotification = ((TextView) (notification != null ? notification : null));
		return view;
	}
	
	/**
	 * Called after every visibility update, so the prompt is reset to the starting text whenever
	 * the footer is refreshed.
	 */
	protected void setRangeSelectionMode(boolean rangeSelectionMode)
	{
		setFooterVisible(rangeSelectionMode);
		if (rangeNotification != null)
		{
			rangeNotification.setText(R.string.manga_info_range_selection_notification_starting);
		}
	}
	
	protected void updateStickySection(int checked)
	{
	}
	
	protected ChapterListAdapter createSelectionAdapter()
	{
		// This fragment is passed as a click listener; onClick below selects every row.
		return new ChapterListAdapter(context, null, null, this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Requires arguments holding an int manga_id; Bundle.getInt gives 0 when the key is
		// absent.
		presenter.setMangaId(getArguments().getInt("manga_id"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// A layout transition on main_container, when present, animates the range footer appearing
		// and disappearing.
		ViewGroup main_container = (ViewGroup) view.findViewById(R.id.main_container);
		if (main_container != null)
		{
			LayoutTransition layoutTransition = new LayoutTransition();
			main_container.setLayoutTransition(layoutTransition);
		}
		// The range prompt is installed as footer but hidden until range mode starts.
		setFooterView(createRangeSelectionView());
		setFooterVisible(false);
		return view;
	}
	
	@Override
	public final boolean supportsSwipeRefresh()
	{
		return false;
	}
	
	@Override
	public final boolean canShowList(AdapterContext adapter)
	{
		// Fast scroll shows only at 30 items or more; a null adapter or 29 items keeps it hidden.
		return (adapter != null && adapter.getCount() >= 30);
	}
	
	@Override
	public void onClick(View v)
	{
		// Ignores clicks once the fragment is detached or its activity is finishing.
		boolean running = getActivity() != null && !getActivity().isFinishing() && isAdded();
		if (running)
		{
			if (getAdapter() != null)
			{
				// Selects every row, then redraws the dialog toolbar with the new count.
				getAdapter().selectAll();
			}
			if ((dialog != null ? dialog.get() : null) != null)
			{
				(dialog != null ? dialog.get() : null).onSelectAllToggled(false);
			}
			// Same counting rule as getSelectedCount, repeated after the selection change.
			int checked = 0;
			running = getActivity() != null && !getActivity().isFinishing() && isAdded();
			if (!running)
			{
				checked = 0;
			}
			else if (getAdapter() == null)
			{
				checked = 0;
			}
			else
			{
				AbstractMasterAdapter adapter = getAdapter();
				checked = (!adapter.selectionMode) ? -1 : adapter.selectedIds.size();
			}
			updateStickySection(checked);
		}
	}
	
	@Override
	public final AbstractMasterAdapter getDataAdapter()
	{
		// Each call builds a new adapter and links a change listener to both this fragment and
		// that adapter.
		ChapterListAdapter adapter = createSelectionAdapter();
		adapter.setSelectionListener(new ChapterSelectionChangeListener(this, adapter));
		return adapter;
	}
	
	@Override
	public final View createEmptyView(ViewGroup container)
	{
		return LayoutInflater.from(getContext()).inflate(R.layout.empty_chapter_manga_info, container, false);
	}
	
	@Override
	public final int getPageSize()
	{
		return getResources().getDimensionPixelOffset(R.dimen.common_dimen_44dp);
	}
	
	@Override
	public final int getErrorViewId()
	{
		return 0;
	}
	
	@Override
	public final int getSelectedCount()
	{
		// Returns 0 when detached, finishing or without an adapter, -1 when the adapter is not in
		// selection mode, otherwise the number of selected ids, e.g. 3 after picking three
		// chapters.
		boolean running = getActivity() != null && !getActivity().isFinishing() && isAdded();
		int checked = 0;
		if (running && getAdapter() != null)
		{
			AbstractMasterAdapter adapter = getAdapter();
			checked = (!adapter.selectionMode) ? -1 : adapter.selectedIds.size();
		}
		return checked;
	}
	
	@Override
	public final boolean isAllSelected()
	{
		// True while range mode is on; setSelectAll stores this flag.
		return presenter.ascending;
	}
	
	@Override
	public final void setSelectAll(boolean value)
	{
		// Assumes an adapter exists. When the adapter is in selection mode its selection is
		// cleared first, so toggling each remembered position below selects it.
		AbstractMasterAdapter adapter = getAdapter();
		if (adapter.selectionMode)
		{
			adapter.selectedIds.clear();
			adapter.notifyDataSetChanged();
		}
		if (!value)
		{
			for (int i = 0; i < selectedPositions.size(); i++)
			{
				final int position = (Integer) selectedPositions.valueAt(i);
				// Positions past the end of the current list are skipped, e.g. a remembered 40
				// with 35 items.
				if (position < getAdapter().getItemCount())
				{
					getAdapter().toggleSelection(getAdapter().getItem(position));
					getAdapter().notifyItemChanged(position);
				}
			}
			if ((dialog != null ? dialog.get() : null) != null)
			{
				(dialog != null ? dialog.get() : null).onSelectAllToggled(false);
			}
			rangeStart = -1;
		}
		// The new mode is stored in the presenter and the list is reloaded.
		presenter.ascending = value;
		presenter.load(false);
	}
	
	@Override
	public final void refreshSelection()
	{
		// Forgets remembered positions and empties the adapter's selection without changing range
		// mode.
		selectedPositions = new SparseArray<Integer>();
		if (getAdapter() != null)
		{
			AbstractMasterAdapter adapter = getAdapter();
			if (adapter.selectionMode)
			{
				adapter.selectedIds.clear();
				adapter.notifyDataSetChanged();
			}
		}
		updateStickySection(0);
	}
	
	@Override
	public final void setViewsVisibility(List<BaseMVPCatalogFragment.ViewSupplier<View>> which, boolean visible, int... excludeType)
	{
		super.setViewsVisibility(which, visible, excludeType);
		// Keeps the range footer in step with the current mode after any visibility change.
		setRangeSelectionMode(presenter.ascending);
	}
	
	@Override
	public final void clearSelection()
	{
		// setSelectAll(false) leaves range mode and reapplies remembered positions, so the count
		// reported afterward can be above zero.
		setSelectAll(false);
		updateStickySection(getSelectedCount());
	}
	
	public final ChapterSelectionCallbacks getDialog()
	{
		return dialog != null ? dialog.get() : null;
	}
	
	/**
	 * Handles a tap on a chapter row. The row's selection is toggled and the dialog toolbar
	 * redrawn first; then in normal mode the position is added to or removed from
	 * selectedPositions, while in range mode the first tap records rangeStart and the second marks
	 * every position between both taps and leaves range mode.
	 */
	public static void handleItemClick(BaseChapterListSelectionFragment selectionFragment, ChapterListAdapter adapter, int mangaId, int chapterId, int position, boolean ascending)
	{
		adapter.toggleSelection(adapter.getItem(position));
		adapter.notifyItemChanged(position);
		selectionFragment.updateStickySection(selectionFragment.getSelectedCount());
		if ((selectionFragment.dialog != null ? selectionFragment.dialog.get() : null) != null)
		{
			(selectionFragment.dialog != null ? selectionFragment.dialog.get() : null).onSelectAllToggled(ascending);
		}
		if (!ascending)
		{
			final int selectedPosition = position;
			// -1 is the default for a missing key, so it means this position was not yet
			// remembered.
			final int selectedState = selectionFragment.selectedPositions.get(selectedPosition, -1);
			if (selectedState == -1)
			{
				selectionFragment.selectedPositions.put(selectedPosition, position);
			}
			else
			{
				selectionFragment.selectedPositions.remove(selectedPosition);
			}
		}
		else if (selectionFragment.rangeStart == -1)
		{
			// first tap marks the start of the range
			selectionFragment.rangeStart = position;
			selectionFragment.rangeNotification.setText(R.string.manga_info_range_selection_notification_end);
		}
		else
		{
			// second tap selects everything between both taps
			final int min = Math.min(selectionFragment.rangeStart, position);
			final int max = Math.max(selectionFragment.rangeStart, position);
			for (int i = min; i <= max; i++)
			{
				selectionFragment.selectedPositions.put(i, i);
			}
			// Clears the adapter, reapplies all remembered positions including the new range,
			// resets rangeStart and returns to normal mode.
			selectionFragment.setSelectAll(false);
			selectionFragment.updateStickySection(selectionFragment.getSelectedCount());
		}
	}
}
