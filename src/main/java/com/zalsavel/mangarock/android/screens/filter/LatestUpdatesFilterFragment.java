/*
 * Builds the latest-updates filter screen from three radio grids: sources, statuses and sort
 * options. onCreateView binds the grids and attaches a view factory and listener objects.
 * onActivityCreated loads the sources and checks the buttons that match the sort and status saved
 * in FilterPreferences. The static helpers act on a checked button: a source button's MangaSource
 * is fetched again from the repository, while status and sort ids become small integers written to
 * FilterPreferences. The view-all button opens SelectCurrentSourceActivity, and returning from it
 * reloads the sources.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

import java.util.Iterator;
import java.util.List;

import zalsavel.FilterPreferences;
import zalsavel.LatestSourcesAction;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import zalsavel.Rx;
import zalsavel.SortCheckedListener;
import zalsavel.SourceChosenAction;
import zalsavel.SourceChosenErrorAction;
import zalsavel.SourceCheckedListener;
import zalsavel.SourceViewFactory;
import zalsavel.StatusCheckedListener;

public class LatestUpdatesFilterFragment extends BaseFragment {
    private static final String TAG = LatestUpdatesFilterFragment.class.getSimpleName();
    public Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    @Bind(R.id.grid_layout_sources) GridLayoutRadioGroup mGridLayoutSources;
    @Bind(R.id.grid_layout_statuses) GridLayoutRadioGroup mGridLayoutStatuses;
    @Bind(R.id.grid_layout_sort_options) GridLayoutRadioGroup mGridLayoutSortOptions;

    public static LatestUpdatesFilterFragment newInstance() {
        return new LatestUpdatesFilterFragment();
    }

    /**
     * The button's tag is cast to MangaSource, so whatever builds the source buttons must store
     * the source there. If no button in the group has the checked id, nothing happens. Otherwise
     * the source is fetched again by id, and the result goes to SourceChosenAction or its error to
     * SourceChosenErrorAction.
     */
    public static void selectSource(LatestUpdatesFilterFragment fragment, GridLayoutRadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button != null) {
            com.zalsavel.mangarock.android.lib.model.MangaSource mangaSource = (com.zalsavel.mangarock.android.lib.model.MangaSource) button.getTag();
            Observable<MangaSource> sourceObservable = RepositoryManager.getInstance().getLibraryRepository().getSource(mangaSource.getId());
            Observable bound = (Observable) fragment.bindToLifecycle().call(sourceObservable);
            ((Observable) Rx.io().call(bound)).subscribe(new SourceChosenAction(fragment), new SourceChosenErrorAction(fragment));
        }
    }

    /**
     * The grid is cleared first, so a null or empty list leaves it with no buttons; the load-error
     * path relies on this.
     */
    public static void populateSources(LatestUpdatesFilterFragment fragment, List list) {
        MangaSource source;
        int count;
        int i;
        fragment.mGridLayoutSources.removeAllViews();
        if (list != null && !list.isEmpty()) {

            // Only enabled sources are shown, at most six of them
            Iterator iterator;
            iterator = list.iterator();

            while (iterator.hasNext()) {
                // Removing through the iterator is what lets the loop change the list while
                // walking it. It also means the caller's own list loses its non-enabled sources
                // and must support remove.
                if (((MangaSource) iterator.next()).getStatus().equals(MangaSourceStatus.ENABLED)) continue;
                iterator.remove();
            }

            // For example, 8 sources with 1 disabled leave 7 after filtering, and only the first 6
            // become buttons.
            count = Math.min(6, list.size());
            i = 0;
            while (i < count) {
                source = (MangaSource) list.get(i);

                // Only i == 0 creates a checked button, so the first enabled source in list order
                // starts out selected.
                fragment.mGridLayoutSources.addRadioButton(source.getSourceName(), source.getId(), source, i == 0);
                ++i;
            }
        }
    }

    private void loadSources() {
        Observable<List<MangaSource>> sources = RepositoryManager.getInstance().getLibraryRepository().getSources();
        Observable bound = (Observable) this.bindToLifecycle().call(sources);
        ((Observable) Rx.io().call(bound)).subscribe(new LatestSourcesAction(this), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                logger.w(LatestUpdatesFilterFragment.TAG, "Could not load sources", error);
                // Passing null empties the grid, so no buttons from an earlier load remain after a
                // failure.
                populateSources(LatestUpdatesFilterFragment.this, null);
            }
        });
    }

    /**
     * One status id maps to 1, another to 2, and any other id, including an unknown one, maps to
     * 0. The stored value is only written when it differs from the value already saved.
     */
    public static void onStatusChecked(LatestUpdatesFilterFragment fragment, GridLayoutRadioGroup group, int checkedId) {
        int status;
        switch (checkedId) {
            case 2131689780: {
                status = 1;
                break;
            }
            case 2131689781: {
                status = 2;
                break;
            }
            default: {
                status = 0;
            }
        }
        if (FilterPreferences.getStatus() != status) {
            FilterPreferences.setStatus(status);
        }
    }

    /**
     * Works the same way as onStatusChecked: one sort id gives 1, another gives 2, and any other
     * id gives 0.
     */
    public static void onSortChecked(LatestUpdatesFilterFragment fragment, GridLayoutRadioGroup group, int checkedId) {
        int sort;
        switch (checkedId) {
            case 2131689783: {
                sort = 1;
                break;
            }
            case 2131689786: {
                sort = 2;
                break;
            }
            default: {
                sort = 0;
            }
        }
        if (FilterPreferences.getSort() != sort) {
            FilterPreferences.setSort(sort);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSources();
        // Saved sort values 0, 1 and 2 check the most-viewed, popular and most-favorited buttons;
        // any other value leaves the grid unchanged. Status values 0, 1 and 2 map to the all,
        // ongoing and completed buttons below in the same way.
        switch (FilterPreferences.getSort()) {
            case 0: {
                mGridLayoutSortOptions.setCheckedButton(R.id.button_most_viewed, false);
                break;
            }
            case 1: {
                mGridLayoutSortOptions.setCheckedButton(R.id.button_popular, false);
                break;
            }
            case 2: {
                mGridLayoutSortOptions.setCheckedButton(R.id.button_most_favorited, false);
                break;
            }
        }
        switch (FilterPreferences.getStatus()) {
            case 0: {
                mGridLayoutStatuses.setCheckedButton(R.id.button_all, false);
                return;
            }
            case 1: {
                mGridLayoutStatuses.setCheckedButton(R.id.button_ongoing, false);
                break;
            }
            case 2: {
                mGridLayoutStatuses.setCheckedButton(R.id.button_completed, false);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any return from the source picker reloads the sources, whatever the result code.
        if (requestCode == 1089) loadSources();
    }

    @OnClick(R.id.button_view_all)
    public void onButtonViewAllCLick() {
        // 1089 is the request code that onActivityResult checks.
        startActivityWithArgs(1089, SelectCurrentSourceActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_update_filter, container, false);
        // Binding must come first, since the grid fields configured below stay null until it runs.
        ButterKnife.bind(this, view);
        // The grids are set up here, before onActivityCreated loads the sources and checks the
        // saved sort and status buttons.
        mGridLayoutSources.setFactory(new SourceViewFactory(this));
        mGridLayoutSources.setOnCheckedChangeListener(new SourceCheckedListener(this));
        mGridLayoutStatuses.setOnCheckedChangeListener(new StatusCheckedListener(this));
        mGridLayoutSortOptions.setOnCheckedChangeListener(new SortCheckedListener(this));
        return view;
    }

    /**
     * Only logs the new source; unlike BaseFilterFragment, it does not clear the saved category
     * filters.
     */
    public final void onCurrentSourceSet(com.zalsavel.mangarock.android.lib.model.MangaSource src) {
        logger.d(LatestUpdatesFilterFragment.TAG, "Set current source to " + src.getSourceName());
    }

    public final void onSourceError(Throwable error) {
        logger.w(LatestUpdatesFilterFragment.TAG, "Could not set current source", error);
    }
}
