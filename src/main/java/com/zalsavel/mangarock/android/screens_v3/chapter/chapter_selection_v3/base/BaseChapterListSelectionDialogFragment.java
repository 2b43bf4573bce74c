/*
 * Full-window dialog that hosts a chapter selection list as a child fragment and drives its
 * toolbar. onCreate creates the list fragment and hands it a weak reference back to this dialog,
 * so the list can call onSelectAllToggled and the other callbacks without holding the dialog
 * strongly. The toolbar's navigation and menu listeners are given this dialog, and the static
 * handlers query and change the list through listFragment, then redraw the toolbar via
 * onSelectAllToggled. Subclasses enable delete and mark actions through canDelete, canMark,
 * onDelete and onMarkAsRead.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment;

import java.lang.ref.WeakReference;

import zalsavel.ChapterSelectionCallbacks;
import zalsavel.ChapterSelectionController;
import zalsavel.SelectionDialogClickListener;
import zalsavel.SelectionDialogMenuListener;

public class BaseChapterListSelectionDialogFragment extends BaseFullWindowDialogFragment implements ChapterSelectionCallbacks
{
	@Bind(com.zalsavel.mangarock.android.R.id.toolbar)
	Toolbar mToolbar;
	/**
	 * Looked up in onCreateView; onSelectAllToggled and setMenuItemsVisible use these, so neither
	 * may run before the menu is inflated.
	 */
	protected MenuItem deleteItem;
	protected MenuItem markItem;
	protected MenuItem selectRangeItem;
	/**
	 * Set in onCreate, so it is available by the time onCreateView reads the selection count.
	 */
	public ChapterSelectionController listFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// createFragment lets subclasses supply their own list fragment; the child gets only a
		// weak reference to this dialog.
		final BaseChapterListSelectionFragment f = createFragment();
		this.listFragment = f;
		f.dialog = new WeakReference<ChapterSelectionCallbacks>(this);
		getChildFragmentManager().beginTransaction()
			.add(R.id.edit_list_container, f)
			.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_edit_selection_dialog, container, false);
		ButterKnife.bind(this, view);
		mToolbar.setNavigationOnClickListener(new SelectionDialogClickListener(this));
		mToolbar.inflateMenu(R.menu.v3_chapter_selection);
		// Items can only be looked up after inflateMenu has run.
		selectRangeItem = mToolbar.getMenu().findItem(R.id.action_select_range);
		deleteItem = mToolbar.getMenu().findItem(R.id.action_delete);
		// Delete and mark stay hidden unless a subclass returns true from canDelete or canMark.
		deleteItem.setVisible(canDelete());
		markItem = mToolbar.getMenu().findItem(R.id.action_mark);
		markItem.setVisible(canMark());
		mToolbar.setOnMenuItemClickListener(new SelectionDialogMenuListener(this));
		// Runs last because it needs listFragment and all three menu items; it sets the initial
		// title and navigation icon for normal mode.
		onSelectAllToggled(false);
		return view;
	}
	
	@Override
	public final void showProgress(int count)
	{
		// The count argument is not used; every change shows the loading dialog until
		// dismissProgress hides it. The host activity must be a BaseActivity.
		String loadingMessage = BaseChapterListSelectionDialogFragment.this.getString(R.string.common_Loading);
		((BaseActivity) BaseChapterListSelectionDialogFragment.this.getActivity()).showLoadingDialog(null, loadingMessage, false);
	}
	
	@Override
	public final void dismissProgress()
	{
		this.restoreOrientation();
	}
	
	@Override
	public final void complete()
	{
		this.dismiss();
	}
	
	@Override
	public final void onSelectAllToggled(boolean rangeSelectionMode)
	{
		Drawable mCloseIcon;
		Drawable mBackIcon;
		// Both icons come from the theme's MRIcons attributes; each TypedArray is recycled right
		// after its drawable is read.
		final TypedArray sIcons = context.obtainStyledAttributes(R.styleable.MRIcons);
		mCloseIcon = sIcons.getDrawable(9);
		sIcons.recycle();
		final TypedArray sIcons1 = context.obtainStyledAttributes(R.styleable.MRIcons);
		mBackIcon = sIcons1.getDrawable(8);
		sIcons1.recycle();
		// In range mode the title becomes the range prompt, the back icon is shown and all action
		// items are hidden until the range is finished.
		if (rangeSelectionMode)
		{
			mToolbar.setTitle(R.string.menu_chapter_selection_Select_Range);
			mToolbar.setNavigationIcon(mBackIcon);
			setMenuItemsVisible(false);
		}
		else
		{
			// Zero selected shows the back icon and disables mark and delete; any other count,
			// including -1 from getSelectedCount outside selection mode, shows the close icon and
			// enables them.
			final int mTotalSelected = listFragment.getSelectedCount();
			BaseChapterListSelectionDialogFragment.this.mToolbar.setTitle(BaseChapterListSelectionDialogFragment.this.getString(R.string.common_edit_count_Selected, mTotalSelected));
			mToolbar.setNavigationIcon((mTotalSelected == 0) ? mBackIcon : mCloseIcon);
			setMenuItemsVisible(true);
			boolean hasSelection = (mTotalSelected != 0);
			this.markItem.setEnabled(hasSelection);
			this.deleteItem.setEnabled(hasSelection);
		}
	}
	
	/**
	 * Range selection shows whenever visible is true, while delete and mark also need the subclass
	 * to allow them.
	 */
	private void setMenuItemsVisible(boolean visible)
	{
		selectRangeItem.setVisible(visible);
		deleteItem.setVisible(canDelete() & visible);
		markItem.setVisible(canMark() & visible);
	}
	
	/**
	 * Empty hooks called from handleMenuItemClick for the mark-read, mark-unread and delete items.
	 */
	protected void onMarkAsRead(boolean readState)
	{
	}
	
	protected void onDelete()
	{
	}
	
	/**
	 * Called once from onCreate; subclasses override it to host a different list fragment.
	 */
	protected BaseChapterListSelectionFragment createFragment()
	{
		return new BaseChapterListSelectionFragment();
	}
	
	protected boolean canDelete()
	{
		return false;
	}
	
	protected boolean canMark()
	{
		return false;
	}
	
	/**
	 * The navigation icon does three jobs: in range mode (isAllSelected) it leaves range mode via
	 * clearSelection; with nothing selected it closes the dialog; otherwise it clears the
	 * selection. Every path except dismiss redraws the toolbar in normal mode.
	 */
	public static void handleNavigationClick(BaseChapterListSelectionDialogFragment dialogFragment, View v)
	{
		if (dialogFragment.listFragment.isAllSelected())
		{
			dialogFragment.listFragment.clearSelection();
			dialogFragment.onSelectAllToggled(false);
		}
		else if (dialogFragment.listFragment.getSelectedCount() == 0)
		{
			dialogFragment.dismiss();
		}
		else
		{
			dialogFragment.listFragment.refreshSelection();
			dialogFragment.onSelectAllToggled(false);
		}
	}
	
	public static boolean handleMenuItemClick(BaseChapterListSelectionDialogFragment dialogFragment, MenuItem item)
	{
		// Returns true for every id, so any click counts as handled even when no case matches;
		// select range switches the list into range mode before the toolbar is redrawn for it.
		switch (item.getItemId())
		{
			case R.id.action_delete:
				dialogFragment.onDelete();
				break;
			case R.id.action_mark_as_read:
				dialogFragment.onMarkAsRead(true);
				break;
			case R.id.action_mark_as_unread:
				dialogFragment.onMarkAsRead(false);
				break;
			case R.id.action_select_range:
				dialogFragment.listFragment.setSelectAll(true);
				dialogFragment.onSelectAllToggled(true);
		}
		return true;
	}
}
