/*
 * Provides a full-window dialog for selecting items in a child list fragment and acting on them
 * from a toolbar. The subclass supplies the list via createListFragment, which must also implement
 * AdContent. The dialog reads the selected count from the list and calls its onClicked and recycle
 * methods in response to toolbar clicks. After each such action, close re-renders the toolbar
 * icon, title and delete item from that count. Toolbar clicks enter through the static
 * onNavigationClick and onToolbarMenuClick, which take the fragment explicitly.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

import zalsavel.AdContent;
import zalsavel.Dismissable;
import zalsavel.EditSelectionClickListener;
import zalsavel.EditSelectionMenuListener;
import zalsavel.Logger;

public abstract class BaseEditSelectionDialogFragment extends BaseFullWindowDialogFragment implements Dismissable {

    private static final Logger log = Logger.createLogger().tag("SELECTION").reset();

    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * The child list seen as AdContent. It is set in onCreateView and read by every toolbar
     * update.
     */
    public AdContent selection;
    /**
     * Found before the first close call. It is null-checked wherever used.
     */
    protected MenuItem deleteItem;

    /**
     * Holds the selected count captured when the dialog is dismissed.
     */
    public int selectedCount = 0;

    public BaseEditSelectionDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment f = createListFragment();
        // The child must implement AdContent. In this class its getLayoutId() is used as the
        // number of selected items. replace drops a child restored with the dialog, which has no
        // link back to it.
        selection = (AdContent) f;
        getChildFragmentManager().beginTransaction().replace(com.zalsavel.mangarock.android.app.R.id.edit_list_container, f).commit();
        View rootView = inflater.inflate(com.zalsavel.mangarock.android.app.R.layout.fragment_edit_selection_dialog, container, false);
        ButterKnife.bind(this, rootView);

        mToolbar.setNavigationOnClickListener(new EditSelectionClickListener(this));
        mToolbar.inflateMenu(com.zalsavel.mangarock.android.app.R.menu.edit_download_manga_list_dialog);
        deleteItem = mToolbar.getMenu().findItem(com.zalsavel.mangarock.android.app.R.id.action_delete);
        mToolbar.setOnMenuItemClickListener(new EditSelectionMenuListener(this));
        // Renders the initial toolbar state. It runs after deleteItem is found, so the delete
        // action starts enabled or disabled to match the count.
        close();
        return rootView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The count is read after dismissal, so selection must already be set.
        selectedCount = selection.getLayoutId();
    }

    @Override
    public final void close() {
        // With nothing selected, shows an unchecked icon from a fixed index of the icon
        // attributes, the subclass title and a disabled delete action. Otherwise shows the checked
        // icon, a count title and an enabled delete action.
        if (selection.getLayoutId() == 0) {
            TypedArray drawables = context.obtainStyledAttributes(com.zalsavel.mangarock.android.app.R.styleable.MRIcons);
            Drawable uncheckedWhite = drawables.getDrawable(8);
            drawables.recycle();

            mToolbar.setNavigationIcon(uncheckedWhite);
            mToolbar.setTitle(getToolbarTitle());
            if (deleteItem != null) {
                deleteItem.setEnabled(false);
            }
        } else {
            TypedArray drawables = context.obtainStyledAttributes(com.zalsavel.mangarock.android.app.R.styleable.MRIcons);
            Drawable checkedWhite = drawables.getDrawable(9);
            drawables.recycle();

            mToolbar.setNavigationIcon(checkedWhite);
            String title;
            // A count of one uses its own string. Any other count is formatted in, so 3 gives the
            // plural string filled with 3.
            if (selection.getLayoutId() == 1) {
                title = getString(com.zalsavel.mangarock.android.app.R.string.download_1_manga_selected);
            } else {
                title = getString(com.zalsavel.mangarock.android.app.R.string.download_x_mangas_selected, selection.getLayoutId());
            }
            mToolbar.setTitle(title);
            if (deleteItem != null) {
                deleteItem.setEnabled(true);
            }
        }
    }

    public static void onNavigationClick(BaseEditSelectionDialogFragment f, View view) {
        // With nothing selected the navigation button dismisses the dialog, otherwise it calls
        // onClicked on the list. Either way the toolbar is re-rendered.
        if (f.selection.getLayoutId() == 0) {
            f.dismiss();
        } else {
            f.selection.onClicked();
        }
        f.close();
    }

    public static boolean onToolbarMenuClick(BaseEditSelectionDialogFragment f, MenuItem item) {
        int i = item.getItemId();
        // The select action calls recycle on the list and re-renders, while delete goes to the
        // subclass. The method returns false for every item.
        if (i == com.zalsavel.mangarock.android.app.R.id.action_select) {
            f.selection.recycle();
            f.close();
        } else if (i == com.zalsavel.mangarock.android.app.R.id.action_delete) {
            f.deleteSelected();
        }
        return false;
    }

    protected abstract String getToolbarTitle();

    protected abstract void deleteSelected();

    public abstract Fragment createListFragment();
}
