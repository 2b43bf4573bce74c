/*
 * Shows a full-window dialog that lists a manga's chapters in a RecyclerView, where chapters can
 * be picked one by one or through a range mode. onCreateView inflates and binds the layout, and
 * lets subclasses supply a bottom bar, the adapter and a menu before it calls loadData; subclasses
 * deliver rows through swapCursor. The adapter's selectionMode, rangeStart and selectedItems are
 * state shared across the class. Menu clicks, the navigation button and adapter callbacks change
 * them, and each change is followed by updateToolbar so the title, icon and menu match. An
 * observer on the adapter shows the section side bar only when there are more than two sections.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.R;
import com.zalsavel.mangarock.android.screens.BaseFullWindowDialogFragment;
import com.zalsavel.mangarock.android.screens._base.adapter.BaseChapterAdapter;
import com.zalsavel.mangarock.android.screens.main.download.AddToDownloadBottomBar;
import com.zalsavel.mangarock.android.views.SectionIndexerSideBar;

import zalsavel.Logger2;

public abstract class BaseSelectionChapterListDialogFragment<T> extends BaseFullWindowDialogFragment
        implements BaseChapterAdapter.SelectionListener, Toolbar.OnMenuItemClickListener, SectionIndexerSideBar.OnFastScrollListener {

    protected static final Logger2 logger = Logger2.getInstance().withTag("SELECTCHAPTER").build();

    /**
     * Created by the subclass in onCreateView and null before that, which is why updateToolbar,
     * hasSections and onDestroyView check it.
     */
    protected BaseChapterAdapter<T> adapter;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.range_notification) TextView mRangeNotification;
    @Bind(R.id.custom_bottom_bar_container) FrameLayout mCustomBottomBarContainer;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.section_indexer_side_bar) protected SectionIndexerSideBar mSectionIndexerSideBar;

    protected int mangaId;
    protected boolean showNewIndicator;

    private void setMenuItemsVisible(boolean visible) {
        Menu menu = mToolbar.getMenu();
        for (int menuIndex = 0; menuIndex < menu.size(); menuIndex++) {
            MenuItem menuItem = menu.getItem(menuIndex);
            menuItem.setVisible(visible);
        }
    }

    /**
     * Resets rangeStart to -1 on every switch, so no half-chosen range survives. The container is
     * only shown or hidden when a subclass actually added a bar; an empty container is left
     * untouched.
     */
    private void setSelectionMode(boolean isSelectionMode) {
        adapter.selectionMode = isSelectionMode;
        adapter.rangeStart = -1;
        adapter.notifyDataSetChanged();
        if (isSelectionMode) {
            mRangeNotification.setVisibility(View.VISIBLE);
            if (mCustomBottomBarContainer.getChildCount() > 0) {
                mCustomBottomBarContainer.setVisibility(View.GONE);
            }
            mRangeNotification.setText(R.string.base_selection_chapter_list_dialog_fragment_string);

        } else {
            mRangeNotification.setVisibility(View.GONE);
            if (mCustomBottomBarContainer.getChildCount() > 0) {
                mCustomBottomBarContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle is read without a null check, so it must be set. A missing key
        // yields the Bundle defaults of 0 and false.
        Bundle args = getArguments();
        mangaId = args.getInt("manga-id");
        showNewIndicator = args.getBoolean("show-new-indicator");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_selection_chapter_list_dialog, container, false);
        ButterKnife.bind(this, view);
        AddToDownloadBottomBar bar = getBottomBar();
        if (bar != null) {
            mCustomBottomBarContainer.addView(bar);
        }
        mRangeNotification.setVisibility(View.GONE);
        // The observer is registered before setAdapter and loadData, so the first data swap
        // already updates the side bar.
        adapter = createAdapter();
        adapter.selectionListener = this;
        adapter.registerAdapterDataObserver(adapterDataObserver);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mToolbar.setNavigationOnClickListener(v -> clearSelectionOrDismiss());
        mToolbar.setOnMenuItemClickListener(this);

        // Menu
        if (getMenuResId() >= 0) {
            mToolbar.inflateMenu(getMenuResId());

            Menu menu = mToolbar.getMenu();
            onMenuInitialized(menu);
        }

        setSelectionMode(false);
        updateToolbar();

        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds first so the view fields become null, then detaches the observer from the
        // adapter and swaps its cursor for null.
        ButterKnife.unbind(this);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
            adapter.swapCursor(null, null);
        }
        super.onDestroyView();
    }

    public int getMenuResId() {
        return -1;
    }

    public void onMenuInitialized(Menu menu) {

    }

    /**
     * Does nothing until the toolbar is bound and the adapter exists. In range mode the menu is
     * hidden and a fixed title and icon are shown. Otherwise the title is formatted with the
     * selected count, the icon depends on whether that count is above zero, and the subclass hooks
     * run.
     */
    public void updateToolbar() {
        if (mToolbar != null && adapter != null) {
            if (adapter.selectionMode) {
                mToolbar.setTitle(R.string.base_selection_chapter_list_dialog_fragment_string_2);
                mToolbar.setNavigationIcon(R.drawable.base_selection_chapter_list_dialog_fragment_drawable);

                setMenuItemsVisible(false);
            } else {
                int selectedCount = adapter.selectedItems.size();
                mToolbar.setTitle(getString(R.string.base_selection_chapter_list_dialog_fragment_string_3, selectedCount));
                mToolbar.setNavigationIcon(selectedCount > 0
                        ? R.drawable.base_selection_chapter_list_dialog_fragment_drawable
                        : R.drawable.base_selection_chapter_list_dialog_fragment_drawable_2
                );


                onSelectionCountChanged(selectedCount);
                setMenuItemsVisible(true);

                Menu menu = mToolbar.getMenu();
                onMenuPrepared(menu);
            }
        }
    }

    public void onSelectionCountChanged(int selectedCount) {

    }

    public abstract BaseChapterAdapter<T> createAdapter();

    abstract public void loadData();

    /**
     * Runs on every notifyDataSetChanged, which setSelectionMode and the menu handlers trigger, so
     * the side bar is checked again each time.
     */
    protected RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            if (hasSections() && adapter != null) {
                mSectionIndexerSideBar.setVisibility(View.VISIBLE);
                mSectionIndexerSideBar.setOnFastScroll(BaseSelectionChapterListDialogFragment.this);
                mSectionIndexerSideBar.setSectionIndexer(adapter);

            } else {
                mSectionIndexerSideBar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
        }
    };

    protected final void swapCursor(Cursor cursor) {
        adapter.swapCursor(cursor, null);
    }

    public void onMenuPrepared(Menu menu) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();

        // Selects positions 0 through count-1, so a 10-row cursor selects 0 to 9. With no cursor
        // nothing is selected, but the toolbar is still refreshed.
        if (itemId == R.id.base_selection_chapter_list_dialog_fragment_id) {
            Cursor cursor = adapter.cursor;
            if (cursor != null) {
                adapter.selectRange(0, cursor.getCount() - 1);
                adapter.notifyDataSetChanged();
            }
            updateToolbar();

            return true;

        } else if (itemId == R.id.base_selection_chapter_list_dialog_fragment_id_2) {
            setSelectionMode(true);
            updateToolbar();

            return true;
        }

        return false;
    }

    @Override
    public void onSelectionChanged(int position) {
        setSelectionMode(false);
        updateToolbar();
    }

    @Override
    public final void onRangeStart() {
        mRangeNotification.setText(R.string.base_selection_chapter_list_dialog_fragment_string_4);
    }

    /**
     * Needs more than two sections, so a list with one or two sections shows no side bar.
     */
    public boolean hasSections() {
        return adapter != null && adapter.sections != null && adapter.sections.size() > 2;
    }

    public AddToDownloadBottomBar getBottomBar() {
        return null;
    }

    @Override
    public final void onFastScrollStart() {

    }

    @Override
    public final void onFastScrollEnd() {

    }

    @Override
    public final void onSectionSelected(int sectionPosition) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(sectionPosition, 0);
    }

    /**
     * Order matters: leave range mode first, else dismiss when nothing is selected, else clear the
     * selection and stay open. With 3 chapters selected, one press clears them and a second press
     * closes the dialog.
     */
    public final void clearSelectionOrDismiss() {

        if (adapter.selectionMode) {
            setSelectionMode(false);
            updateToolbar();

        } else if (adapter.selectedItems.size() == 0) {
            dismiss();

        } else {
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();

            updateToolbar();
        }
    }
}
