/*
 * Hosts the filter results screen: a horizontal strip of filters, an empty-state panel and a
 * FilterFragment holding the manga grid. onCreate reads the from-latest-tab extra, binds views,
 * sets up the strip and its adapter, then adds the fragment with the same flag. Shared filter
 * state lives in the CategoryFilterManager singleton. updateEmptyState reads it to choose between
 * showing the empty panel and running a load runnable, and onDestroy clears it. The static methods
 * take the activity as an argument and give outside callers a way to reload, refresh the fragment
 * or reset the strip.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter_result;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.DialogHelper;
import zalsavel.FilterActivityLoadRunnable;
import zalsavel.FilterActivityResetRunnable;
import zalsavel.FilterActivityStarter;
import zalsavel.FilterDialogCheckListener;
import zalsavel.FilterDialogUncheckListener;
import zalsavel.FilterResultAdapter;
import zalsavel.Logger;
import zalsavel.ThemeStyles;

public class FilterActivity extends BaseActivity {

    private static final Logger LOG = Logger.createLogger().tag("FILTER_ACTIVITY").reset();

    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView mTextViewTitle;

    @Bind(R.id.recycler_view_filter)
    RecyclerView mRecyclerView;

    @Bind(R.id.empty_filter_container)
    LinearLayout mEmptyView;

    @Bind(R.id.empty_container)
    AspectRatioFrameLayout mAspectRatioFrameLayout;

    private FilterResultAdapter adapter;

    /**
     * Sets the scope the screen filters in: true means latest updates, false means all manga. It
     * picks the title text and is passed on to the fragment.
     */
    private boolean fromLatestTab;

    private FilterFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.v3_activity_filter);
        // Binding needs the content view in place, and every later use of the @Bind fields depends
        // on it.
        ButterKnife.bind(this);

        fromLatestTab = this.getIntent().getBooleanExtra("from-latest-tab", false);
        LOG.info("fromLatestTab: " + fromLatestTab);

        updateOrientation(getResources().getConfiguration().orientation);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle((CharSequence) null);
        }

        if (fromLatestTab) {
            mTextViewTitle.setText(R.string.filter_option_latest_update);
        } else {
            mTextViewTitle.setText(R.string.filter_option_all_manga);
        }

        // The layout direction is read from the app component's context, not from this activity,
        // and is captured once for the decoration below.
        final boolean isRtl = AppComponentHolder.instance.appComponent.getContext().getResources()
                .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.common_margin_8dp);

        adapter = new FilterResultAdapter(this);
        adapter.changeCallback = new FilterActivityStarter(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds a gap after each strip item on the side that follows it in reading order. If
        // common_margin_8dp resolves to, say, 16 px, LTR items get 16 px on the right and RTL
        // items get 16 px on the left.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (isRtl) {
                    outRect.left = dimensionPixelSize;
                } else {
                    outRect.right = dimensionPixelSize;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The null runnable means this call only shows or hides the empty panel from the manager's
        // current state, without loading anything.
        updateEmptyState(null);

        fragment = FilterFragment.newInstance(fromLatestTab);
        // Show Search Result
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in the container rather than stacking a second
        // one.
        transaction.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "FILTER_ACTIVITY");
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig.orientation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is a singleton that outlives this activity, so its counts and sort order are
        // cleared here and a later filter screen starts empty.
        CategoryFilterManager manager = CategoryFilterManager.getInstance();
        if (manager.categoryCounts != null) {
            manager.categoryCounts.clear();
        }
        CategoryFilterManager.getInstance().resetSortOrder();
    }

    private void updateOrientation(int orientation) {
        // Any orientation value other than landscape or portrait leaves both views as they were.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mEmptyView.setOrientation(LinearLayout.HORIZONTAL);
            mAspectRatioFrameLayout.setAspect(1.676f, false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mEmptyView.setOrientation(LinearLayout.VERTICAL);
            mAspectRatioFrameLayout.setAspect(1.976f, true);
        }
    }

    private void updateEmptyState(Runnable runnable) {
        // The panel is hidden and the runnable run when the manager has any non-zero count or a
        // sort order. Otherwise the panel shows and the runnable is skipped.
        if (CategoryFilterManager.getInstance().hasNonZeroCounts() || CategoryFilterManager.getInstance().hasSortOrder()) {
            mEmptyView.setVisibility(View.GONE);
            if (runnable != null) {
                runnable.run();
            }
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /*CLICK EVENTS*/

    private void refreshFilter() {
        updateEmptyState(new FilterActivityLoadRunnable(this));
    }

    @OnClick(R.id.img_filter_add_icon)
    public void onClickFilterAddIcon() {
        FilterDialog dialog = new FilterDialog();
        dialog.applyCallback = new FilterActivityResetRunnable(this);
        dialog.show(getSupportFragmentManager(), "FILTER_DIALOG");
    }

    @OnClick(R.id.toolbar_title)
    public void onActionBarClick() {
        View filterView = LayoutInflater.from(this).inflate(R.layout.v3_dialog_filter_in, null, false);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        builder.setTitle(builder.getContext().getText(R.string.filter_title_filter_in));
        builder.setView(filterView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.show();
        RadioButton filterInAll = (RadioButton) filterView.findViewById(R.id.filter_in_all);
        RadioButton filterInLatest = (RadioButton) filterView.findViewById(R.id.filter_in_latest);

        // The checked states are set before the listeners are attached, so this initial setup
        // triggers neither callback.
        filterInAll.setChecked(!fromLatestTab);
        filterInLatest.setChecked(fromLatestTab);

        filterInAll.setOnCheckedChangeListener(new FilterDialogCheckListener(this, dialog));
        filterInLatest.setOnCheckedChangeListener(new FilterDialogUncheckListener(this, dialog));
    }

    /**
     * The title changes right away, but refreshFilter loads only if the manager reports counts or
     * a sort order.
     */
    private void setFromLatestTab(boolean fromLatestTab) {
        this.fromLatestTab = fromLatestTab;
        LOG.info("fromLatestTab changed: " + fromLatestTab);
        if (fromLatestTab) {
            mTextViewTitle.setText(R.string.filter_option_latest_update);
        } else {
            mTextViewTitle.setText(R.string.filter_option_all_manga);
        }
        refreshFilter();
    }

    /*PUBLIC METHOD*/

    public static void reloadFilter(FilterActivity activity) {
        activity.updateEmptyState(new FilterActivityLoadRunnable(activity));
    }

    /**
     * Passes the current scope flag to the fragment so its presenter reloads with it.
     */
    public static void refreshFragment(FilterActivity activity) {
        activity.fragment.refreshFilter(activity.fromLatestTab);
    }

    /**
     * Resets the adapter's status filter to its default and redraws the strip. It then runs the
     * same conditional load as reloadFilter.
     */
    public static void refreshAdapter(FilterActivity activity) {
        FilterResultAdapter filterAdapter = activity.adapter;
        filterAdapter.statusFilter = filterAdapter.getDefaultStatus();
        filterAdapter.notifyDataSetChanged();
        activity.updateEmptyState(new FilterActivityLoadRunnable(activity));
    }

    /**
     * The callback also fires with false when a button loses its check. Only the true case changes
     * the scope and closes the dialog.
     */
    public static void onAllChecked(FilterActivity activity, Dialog dialog, CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.setFromLatestTab(false);
            dialog.dismiss();
        }
    }

    public static void onLatestChecked(FilterActivity activity, Dialog dialog, CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.setFromLatestTab(true);
            dialog.dismiss();
        }
    }
}
