/*
 * Full-window fragment that lists a manga's chapters and lets the user select them. onCreate reads
 * the manga id and new-indicator flag from the arguments. onCreateView binds the views, attaches
 * an adapter that starts without data, and sets the initial toolbar state. Selection state is
 * split between selectionCount and the adapter's selectedItems, and updateToolbar and handleBack
 * both read them. The item-click and menu-click callbacks of the implemented interfaces are left
 * to subclasses.
 */
package com.zalsavel.mangarock.android.screens.manga_info.chapter.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.R;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.screens.BaseFullWindowDialogFragment;
import com.zalsavel.mangarock.android.screens.manga_info.chapter.MangaChapterCursorAdapter;

import zalsavel.Logger2;
import zalsavel.NavigationListeners;

@Deprecated
public abstract class BaseSelectableChapterListDialogFragment extends BaseFullWindowDialogFragment implements AdapterView.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    protected static final Logger2 LOG = Logger2.builder().tag("SELECTCHAPTER").build();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.txv_range_notification)
    TextView mRangeNotification;
    @Bind(R.id.lsv_chapter_one_way)
    ListView mListView;

    protected boolean showNewIndicator;
    protected int mangaId;
    protected MangaChapterCursorAdapter chapterAdapter;

    /**
     * When nonzero, updateToolbar shows the selection-mode title and handleBack leaves that mode
     * before doing anything else.
     */
    private int selectionCount = 0;

    private void updateToolbar() {
        // This guard makes the method a no-op until onCreateView has bound the toolbar and created
        // the adapter.
        if (mToolbar == null || chapterAdapter == null) {
            return;
        }


        if (selectionCount > 0) {
            mToolbar.setTitle(2131165732);
            mToolbar.setNavigationIcon(2130837898);
        } else {
            // Example: with 4 selected chapters the title is formatted with 4. The navigation icon
            // has one resource for 0 selected and another for any positive count.
            mToolbar.setTitle(getString(2131165403, chapterAdapter.selectedItems.size()));

            if (chapterAdapter.selectedItems.size() > 0) {
                mToolbar.setNavigationIcon(2130837898);
            } else {
                mToolbar.setNavigationIcon(2130837897);
            }
        }

        // The menu is cleared on every call, so any menu items must be added again after
        // updateToolbar runs.
        mToolbar.getMenu().clear();
    }

    /**
     * firstCheckedPosition is not read. The method leaves adapter selection mode, redraws the
     * list, hides the range notice and restores its default text.
     */
    private void resetSelection(int firstCheckedPosition) {
        selectionCount = 0;
        chapterAdapter.setSelectionMode(false);
        chapterAdapter.notifyDataSetChanged();
        mRangeNotification.setVisibility(View.GONE);
        mRangeNotification.setText(2131165705);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be present, since a null Bundle would throw here. The keys match the ones
        // the newInstance factories store.
        mangaId = args.getInt("manga-id");
        showNewIndicator = args.getBoolean("show-new-indicator");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LOG.debug("on create view");

        View root = inflater.inflate(2130903165, container, false);
        ButterKnife.bind(this, root);

        // The adapter starts with no data, so the list is empty until a cursor is supplied.
        // showNewIndicator is already set because onCreate runs before onCreateView.
        chapterAdapter = new MangaChapterCursorAdapter(getContext(), null, null, true, showNewIndicator);
        mListView.setAdapter(chapterAdapter);
        mListView.setOnItemClickListener(this);

        mToolbar.setNavigationOnClickListener(NavigationListeners.create(this));
        mToolbar.setOnMenuItemClickListener(this);

        resetSelection(0);
        updateToolbar();

        return root;
    }

    /**
     * Each back press does exactly one step, in order: leave selection mode, else clear the chosen
     * chapters, else close the fragment.
     */
    public final void handleBack() {
        if (selectionCount != 0) {
            resetSelection(0);
            updateToolbar();
            return;
        }

        if (chapterAdapter.selectedItems.size() == 0) {
            FragmentActivity activity = getActivity();
            // If the host is not a BaseActivity, nothing happens and the fragment stays. Otherwise
            // the fragment is removed in a committed transaction and the back stack is popped.
            if (activity instanceof BaseActivity) {
                BaseActivity owner = (BaseActivity) activity;
                FragmentTransaction ft =
                        owner.getSupportFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commit();
                owner.getSupportFragmentManager().popBackStack();
            }
        } else {
            // clear all selected items
            chapterAdapter.selectedItems.clear();
            chapterAdapter.notifyDataSetChanged();
            updateToolbar();
        }
    }
}
