package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterNormalHolder;

import java.util.List;

/**
 * Rows of genre toggles for FilterDialog (view type 2), one row per laid-out line of categories.
 * A toggle click cycles its state 0 -> 1 -> -1 -> 0 (FilterToggleClickListener), and
 * FilterToggleValueListener stores it in the item tagged on the toggle and runs listener.
 */
public final class GenreFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<List<SourceCategoryItem>> categories;
    public Runnable listener;
    public final Runnable changeCallback = () -> { if (listener != null) listener.run(); };
    private final Context context;
    private final FilterNormalHolder.SelectionState selectionState;
    private final FilterNormalHolder.FilterChangeListener filterChangeListener;

    public GenreFilterAdapter(Context context, FilterNormalHolder.SelectionState selectionState,
            FilterNormalHolder.FilterChangeListener filterChangeListener) {
        this.context = context;
        this.selectionState = selectionState;
        this.filterChangeListener = filterChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.filter_genre_btn_margin_left);
        for (SourceCategoryItem item : categories.get(position)) {
            FilterToggle toggle = new FilterToggle(new ContextThemeWrapper(context, R.style.FilterToggle));
            toggle.setText(item.sourceCategoryMap.getCategoryName());
            toggle.setFilterState(item.position);
            toggle.setTag(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, 0, 0);
            toggle.setLayoutParams(params);
            toggle.setOnClickListener(new FilterToggleClickListener(toggle, new FilterToggleValueListener(this)));
            row.addView(toggle);
        }
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }
}
