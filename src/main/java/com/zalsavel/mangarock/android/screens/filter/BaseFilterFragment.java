/*
 * Shows a filter list in a RecyclerView whose FilterAdapter a subclass builds, and fills that
 * adapter's filterState with manga sources and their categories. onCreateView creates the adapter
 * and starts loadSources. updateSources stores a source list, selects its first entry and lays out
 * that source's categories. Picking another source lays out its categories, and an OK return from
 * SelectCurrentSourceActivity with a changed source reloads the list. onPause saves the include or
 * exclude choice of every marked category.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.genrebtn.GenreTextButton;
import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.lib.controller.impl.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zalsavel.CategoryAction;
import zalsavel.CategoryItem;
import zalsavel.CategoryLayout;
import zalsavel.ErrorActions;
import zalsavel.ErrorLogging;
import zalsavel.ErrorReporter;
import zalsavel.FilterAdapter;
import zalsavel.FilterPreferences;
import io.reactivex.Observable;
import zalsavel.Rx;
import io.reactivex.Scheduler;
import zalsavel.SourceSelectedAction;
import zalsavel.SourceSelectedErrorAction;
import zalsavel.SourcesAction;

import io.reactivex.schedulers.Schedulers;

public abstract class BaseFilterFragment extends BaseFragment implements NormalHolder.FilterListener {
    private static final String TAG = BaseFilterFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Created in onCreateView by createAdapter. updateSources and onPause read its filterState and
     * categories, and onPause saves nothing while it is still null.
     */
    public FilterAdapter adapter;

    /**
     * The list is stored in the adapter even when it is null. A non-empty list selects its first
     * entry by id and lays out that source's categories. A null or empty list sets the selected id
     * to -1 and drops the categories, so no rows from an earlier source remain.
     */
    public static void updateSources(BaseFilterFragment fragment, List list) {
        if (list != null && !list.isEmpty()) {
            fragment.adapter.filterState.sources = list;
            fragment.adapter.filterState.selectedSourceId = ((MangaSource) list.get(0)).getId();
            fragment.adapter.notifyDataSetChanged();
            fragment.showCategories((MangaSource) list.get(0));
        } else {
            fragment.adapter.filterState.sources = list;
            fragment.adapter.filterState.selectedSourceId = -1;
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.categories = null;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public static void onSplitLinesError(Throwable error) {
        ErrorReporter.report(error, "Split lines error");
    }

    public static void noOp() {
    }

    public static void onRestoreStateError(Throwable error) {
        ErrorReporter.report(error, "Restore state error");
        error.printStackTrace();
    }

    /**
     * Builds an off-screen GenreTextButton in the category style only to borrow its paint and left
     * padding. CategoryLayout measures the source's categories with these against the width limit
     * and spacing, and the resulting stream goes to CategoryAction.
     */
    private void showCategories(MangaSource source) {
        List<SourceCategoryMap> categoryMap = source.getCategoryMap();
        GenreTextButton button = new GenreTextButton(new ContextThemeWrapper(this.getContext(), R.style.categoryTextView));
        button.setTextSize(14.f);
        button.setTypeface(Typeface.create("sans-serif-medium", 0));
        TextPaint paint = button.getPaint();
        // This is the screen width less one margin on each side. For example, a 1080 px screen
        // with a 32 px margin gives 1080 - 64 = 1016 px per line.
        int maxWidth = (this.getResources().getDisplayMetrics().widthPixels - this.getResources().getDimensionPixelOffset(R.dimen.dlg_category_margins) * 2);
        int categoryCount = categoryMap.size();
        Observable lines = CategoryLayout.layout(paint, maxWidth, button.getPaddingLeft(), this.getResources().getDimensionPixelOffset(R.dimen.dlg_category_space), categoryMap);
        // Larger category lists get a shorter debounce delay
        long delay = categoryCount < 100 ? 100L : categoryCount < 300 ? 80L : 40L;
        Scheduler scheduler = Schedulers.computation();
        // An emission only gets through after a quiet gap as long as the delay, timed on the
        // computation scheduler. A source with 150 categories falls in the middle band and waits
        // 80 ms; one with 300 or more waits 40 ms.
        Observable debounced = lines.debounce(delay, TimeUnit.MILLISECONDS, scheduler);
        Observable bound = (Observable) this.bindToLifecycle().call(debounced);
        ((Observable) Rx.mainThread().call(bound)).subscribe(new CategoryAction(this), ErrorLogging.errorAction());
    }

    /**
     * Results go to SourcesAction, built with this fragment, and failures go to
     * ErrorActions.errorAction. Runs on every view creation and after the source has changed.
     */
    private void loadSources() {
        Observable<List<MangaSource>> sources = RepositoryManager.getInstance().getLibraryRepository().getSources();
        Observable bound = (Observable) this.bindToLifecycle().call(sources);
        ((Observable) Rx.io().call(bound)).subscribe(new SourcesAction(this), ErrorActions.errorAction());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1089 is the request code onViewAll uses to start SelectCurrentSourceActivity. A reload
        // happens only for an OK result whose intent carries sourceChanged=true. The source cache
        // is reset before the reload.
        if (requestCode == 1089 && resultCode == com.zalsavel.mangarock.android.screens.BaseActivity.RESULT_OK && data != null && data.getBooleanExtra("sourceChanged", false)) {
            FilterPreferences.resetSourceCache();
            loadSources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        recyclerView = (RecyclerView) ButterKnife.findById(view, R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The pool may keep up to 20 spare views of type 2 but only one of type 1.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 20);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 1);
        // A new adapter is built on each view creation, replacing any earlier adapter together
        // with its filterState.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        loadSources();
        return view;
    }

    @Override
    public void onPause() {
        // Flattens the adapter's category lines into one map from category to saved value. For
        // example, the lines [[A:1, B:0], [C:2]] give {A:1, C:-1}. Zero states are skipped, and
        // any other nonzero state would be stored as 0. With no categories loaded, null is saved
        // instead of a map.
        if (this.adapter != null) {
            final FilterAdapter adapter;
            Map<SourceCategoryMap, Integer> map = null;

            adapter = this.adapter;
            if (adapter.categories == null) {
                map = null;
            } else {
                map = new HashMap<SourceCategoryMap, Integer>();
                for (int i = 0; i < adapter.categories.size(); i++) {
                    List<CategoryItem> catItemList = adapter.categories.get(i);
                    for (int k = 0; k < catItemList.size(); k ++) {
                        CategoryItem categoryItem = catItemList.get(k);
                        int state;
                        // State 1 includes the category, state 2 excludes it
                        if ((state = categoryItem.state) != 0) {
                            map.put(categoryItem.category, state == 1 ? 1 : state == 2 ? -1 : 0);
                        }
                    }
                }
            }
            // Runs on every pause and replaces whatever filters were saved before.
            FilterPreferences.saveCategoryFilters(map);
        }
        super.onPause();
    }

    @Override
    public final void onViewAll() {
        startActivityWithArgs(1089, SelectCurrentSourceActivity.class);
    }

    protected abstract FilterAdapter createAdapter();

    /**
     * Categories are laid out from the passed source at once, before the repository answers. The
     * fetched source then goes to SourceSelectedAction, or its error goes to
     * SourceSelectedErrorAction.
     */
    @Override
    public final void onSourceSelected(MangaSource src) {
        showCategories(src);
        Observable<MangaSource> sourceObservable = RepositoryManager.getInstance().getLibraryRepository().getSource(src.getId());
        Observable bound = (Observable) bindToLifecycle().call(sourceObservable);
        ((Observable) Rx.io().call(bound)).subscribe(new SourceSelectedAction(this), new SourceSelectedErrorAction(this));
    }

    public final void onCurrentSourceSet(MangaSource mangaSource) {
        logger.d(BaseFilterFragment.TAG, "Set current source to " + mangaSource.getSourceName());
        // Saving null wipes the stored category choices once a new current source has been set.
        FilterPreferences.saveCategoryFilters(null);
    }

    public final void onSourceError(Throwable error) {
        logger.w(BaseFilterFragment.TAG, "Could not set current source", error);
    }
}
