/*
 * View holder for a filter panel with three radio groups: sources, status and sort order. The
 * constructor binds the views with ButterKnife, then installs a RadioButtonFactory on the source
 * group and a checked-change listener on each group. The static on*Checked methods map a checked
 * radio id to a result. Status and sort map to integer codes saved in FilterPreferences. The
 * source choice is recorded in filterState and reported through FilterListener. createRadioButton
 * builds a styled AppCompatRadioButton from the holder's context.
 */
package com.zalsavel.mangarock.android.screens.filter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

import java.util.List;

import zalsavel.FilterPreferences;
import zalsavel.RadioButtonFactory;
import zalsavel.SortCheckedListener;
import zalsavel.SourceCheckedListener;
import zalsavel.StatusCheckedListener;

public class NormalHolder extends RecyclerView.ViewHolder {


    /**
     * Created once per holder and applied to every button that createRadioButton makes.
     */
    private Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    protected Context context;
    private FilterListener listener;
    // Normal Filter
    @Bind(R.id.rv_filter_sources)
    public GridLayoutRadioGroup mSourcesGroup;
    @Bind(R.id.rv_filter_status)
    public GridLayoutRadioGroup mStatusGroup;
    @Bind(R.id.rv_filter_sorts)
    public GridLayoutRadioGroup mSortOptionGroup;

    /**
     * May be null. onSourceChecked then skips recording the selection but still notifies the
     * listener.
     */
    public FilterState filterState;



    public static final class FilterState {

         public List<MangaSource> sources;
         /**
          * All three selections start at -1.
          */
         public int selectedSourceId = -1;
        public int selectedStatus   = -1;
        public int selectedSort     = -1;
    }

    public NormalHolder(final Context context, final View itemView,final FilterListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        // Must run before the groups below are configured, because the @Bind fields stay null
        // until binding.
        ButterKnife.bind(this, itemView);


        // Setup source choice
        this.mSourcesGroup.setFactory(new RadioButtonFactory(this));
        this.mSourcesGroup.setOnCheckedChangeListener(new SourceCheckedListener(this));

        // Setup status choice
        this.mStatusGroup.setOnCheckedChangeListener(new StatusCheckedListener(this));

        // Setup sorting choice
        this.mSortOptionGroup.setOnCheckedChangeListener(new SortCheckedListener(this));



    }

    public static void onSortOptionChecked(
            final NormalHolder normalHolder,
            final GridLayoutRadioGroup group, final int checkedId) {

        final int selectedSort;
        // Recent-to-oldest maps to 1 and A-to-Z maps to 0. Any other checked id, including a
        // cleared group, maps to 2.
        if (checkedId == R.id.rb_library_filter_sorts_recent_to_oldest)
            selectedSort = 1;
        else if (checkedId == R.id.rb_library_filter_sorts_a_to_z)
            selectedSort = 0;
        else
            selectedSort = 2;

        // The preference is written only when the stored value differs, so rechecking the current
        // option causes no write.
        if (FilterPreferences.getSortOption() != selectedSort) {
            FilterPreferences.setSortOption(selectedSort);
        }
    }

    public static void onSourceChecked(
            final NormalHolder holder,
            final GridLayoutRadioGroup group, final int checkedId) {
        // The group's own findViewById is used, so only buttons inside this group can match. If no
        // button has checkedId, the method does nothing.
        final RadioButton radioButton = (RadioButton)group.findViewById(
                checkedId);

        if (radioButton != null) {
            // Each source button must carry its MangaSource as its tag, since source.getId() is
            // called on the value read here.
            final MangaSource source = (MangaSource)radioButton.getTag();


            if (holder.filterState != null) {
                holder.filterState.selectedSourceId = source.getId();

            }

            if (holder.listener != null) {
                holder.listener.onSourceSelected(source);
            }
        }
    }

    public static void onStatusChecked(
            final NormalHolder normalHolder,
            final GridLayoutRadioGroup group, final int checkedId) {

        final int selectedStatus;

        // Completed maps to 2 and ongoing maps to 1. Any other id, including a cleared group, maps
        // to 0.
        if (checkedId == R.id.rb_library_filter_status_completed) {
            selectedStatus = 2;
        } else if (checkedId == R.id.rb_library_filter_status_ongoing) {
            selectedStatus = 1;
        } else {
            selectedStatus = 0;
        }

        if (FilterPreferences.getStatusFilter() != selectedStatus) {
            FilterPreferences.setStatusFilter(selectedStatus);
        }
    }

    @OnClick(R.id.ib_filter_viewall)
    public void onViewAllClick(View view) {
        // listener may be null, and a tap is then ignored.
        if (this.listener != null) {
            this.listener.onViewAll();
        }
    }

    public final AppCompatRadioButton createRadioButton() {
        final Resources resources = this.context.getResources();

        final AppCompatRadioButton v = new AppCompatRadioButton(
               this.context);

        // The minimum width comes from a dimension resource, so every source button gets at least
        // that width in the grid.
        v.setMinWidth(resources.getDimensionPixelOffset(R.dimen.normal_holder_dimen));
        v.setTypeface(this.typeface);

        {
            // A new LayoutParams is made per button, so buttons never share one params object.
            // Only the bottom margin is set.
            final GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            params.setMargins(0, 0, 0,
                    (int)resources.getDimension(R.dimen.normal_holder_dimen_2));

            v.setLayoutParams(params);
        }

        return v;
    }

    /**
     * Callbacks from the holder. onSourceSelected receives the MangaSource taken from the checked
     * button's tag.
     */
    public interface FilterListener {
        void onViewAll();
        void onSourceSelected(final MangaSource source);
    }
}
