/*
 * Connects a status radio grid inside a list row to the shared CategoryFilterManager. The
 * constructor binds mStatusGroup and sends each of its check changes to onStatusChecked. That
 * method turns the checked button into a status number. Only when this number differs from the
 * manager's current sort order does it notify the optional listener and then store the new value.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

import zalsavel.CategoryFilterManager;

public class FilterNormalHolder extends RecyclerView.ViewHolder {

    //region Variables
    protected Context context;
    private FilterChangeListener listener;
    //endregion

    public interface FilterChangeListener {
        void onFilterChanged();
    }

    //region Views
    @Bind(R.id.grid_layout_statuses)
    public GridLayoutRadioGroup mStatusGroup;

    //endregion

    public FilterNormalHolder(Context context, View itemView, FilterChangeListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        // Binding has to come first, because mStatusGroup stays null until ButterKnife.bind fills
        // it.
        mStatusGroup.setOnCheckedChangeListener((group, checkedId) -> onStatusChecked(this, group, checkedId));
    }

    // Maps the checked status button to 2 (on going), 1 (completed) or 0 (any)
    public static void onStatusChecked(FilterNormalHolder holder, GridLayoutRadioGroup group, int checkedID) {
        int status;
        if (checkedID == R.id.status_on_going) {
            status = 2;
        } else if (checkedID == R.id.status_completed) {
            status = 1;
        } else {
            status = 0;
        }

        // A check that matches the stored value does nothing; for example, checking
        // status_completed while the sort order is already 1. The listener runs before
        // setSortOrder, so during the callback it still sees the old value.
        if (CategoryFilterManager.getInstance().getSortOrder() != status) {
            if (holder.listener != null) {
                holder.listener.onFilterChanged();
            }
            CategoryFilterManager.getInstance().setSortOrder(status);
        }
    }

    /*INNER CLASS*/

    public static final class SelectionState {
        public int selectedStatus = -1;
    }

}
