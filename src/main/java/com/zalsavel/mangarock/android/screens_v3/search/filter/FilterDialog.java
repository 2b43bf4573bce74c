/*
 * Shows a full-screen genre filter dialog whose Apply button stays disabled until a filter
 * changes. onCreateDialog builds the dialog, the list and its adapter, and onStart then loads the
 * default manga source through Rx. onSourceLoaded measures that source's categories into lines,
 * splitCategories runs a count task on them, and applyRestoredState hands the lines to the
 * adapter. Apply collects every category with a non-zero state into CategoryFilterManager,
 * dismisses the dialog and runs applyCallback. Each Rx chain is passed through bindToLifecycle
 * before its thread transformer.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.BlacklistUtils;
import zalsavel.CategoryCountTask;
import zalsavel.CategoryFilterManager;
import zalsavel.CategoryLayoutTask;
import zalsavel.DialogHelper;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.GenreAdapterListener;
import zalsavel.GenreFilterAdapter;
import zalsavel.Logger;
import zalsavel.MangaSourceStore;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.SourceCategoryItem;
import zalsavel.ThemeStyles;

/**
 * Passes itself to GenreFilterAdapter as the FilterChangeListener, so the adapter can call
 * onFilterChanged.
 */
public class FilterDialog extends BaseDialogFragment implements FilterNormalHolder.FilterChangeListener {

    private static final Logger LOG = Logger.createLogger()
            .tag("FILTER_DIALOG")
            .reset();

    /**
     * These edge views sit above and below the list; the scroll listener hides them when the list
     * is at its top or bottom respectively.
     */
    private View topView;
    private View bottomView;

    /**
     * Runs after Apply has stored the filter and dismissed the dialog; when it is null, Apply only
     * stores and dismisses.
     */
    public Runnable applyCallback;

    /**
     * Created in onCreateDialog; its categories are filled later by applyRestoredState and read by
     * onApplyClick.
     */
    private GenreFilterAdapter genreAdapter;
    private MangaSourceStore sourceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateWindow = false;

        // The store comes from the app-wide injector, and onStart uses it to load the default
        // source.
        sourceStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;

        setStyle(STYLE_NO_FRAME, ThemeStyles.getDialogThemeRes(false));
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and an AlertDialog only creates its buttons once it is
        // shown, so getButton must come after this call.
        super.onStart();

        AlertDialog alertDialog = (AlertDialog) getDialog();
        Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Apply starts disabled on every start and is enabled only by onFilterChanged or
        // enableApplyButton.
        ok.setEnabled(false);

        LOG.info("loadRecentSources call API");
        Observable<MangaSource> recentSources = sourceStore.getDefaultSource();
        // The request is first bound to this dialog's lifecycle, then given the computation
        // transformer. A source goes to onSourceLoaded; an error is only logged as a warning, and
        // the list stays empty.
        Observable boundSources = Observable.wrap(
                ObjectHelper.requireNonNull(this.<MangaSource>bindToLifecycle(), "composer is null").apply(recentSources));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundSources))
                .subscribe(source -> onSourceLoaded(this, (MangaSource) source), throwable -> logSourceError((Throwable) throwable),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stretches the dialog window to fill the screen before the content view is created.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        TextView titleView = (TextView) inflater.inflate(R.layout.layout_title_text_view, null);
        titleView.setText(R.string.menu_Filter);

        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
        builder.setCustomTitle(titleView);
        // Both buttons route to static handlers that take this dialog as their first argument.
        DialogInterface.OnClickListener applyListener = (dialogInterface, which) -> onApplyClick(this, dialogInterface, which);
        builder.setPositiveButton(builder.getContext().getText(R.string.filter_dialog_button_Apply), applyListener);
        DialogInterface.OnClickListener cancelListener = (dialogInterface, which) -> onCancelClick(this, dialogInterface, which);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), cancelListener);
        builder.setCancelable(true);

        AlertDialog alertDialog = builder.create();

        // The custom content holds the list plus the top and bottom edge views, and it fills the
        // dialog.
        View custom = alertDialog.getLayoutInflater().inflate(R.layout.v3_dialog_filter_genres, null);
        custom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        topView = ButterKnife.findById(custom, R.id.filter_dialog_top);
        bottomView = ButterKnife.findById(custom, R.id.filter_dialog_bottom);

        final RecyclerView recyclerView = (RecyclerView) custom.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 12);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 1);

        // Runs on every scroll, updating both edge views from the layout manager's positions.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The top view is hidden only while item 0 is fully visible, that is, when the
                // list sits at its top.
                if (visibleItemPosition == 0) {
                    topView.setVisibility(View.INVISIBLE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                }

                // The bottom view is hidden only while scrolling down and the end has been
                // reached. For example, with 20 items, 8 attached children and the first visible
                // item at 12, 8 + 12 >= 20 hides it. Any upward or zero scroll shows it again.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                        bottomView.setVisibility(View.INVISIBLE);
                    } else {
                        bottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The selection state starts from the sort order held by CategoryFilterManager.
        FilterNormalHolder.SelectionState selectionState = new FilterNormalHolder.SelectionState();
        selectionState.selectedStatus = CategoryFilterManager.getInstance().getSortOrder();
        genreAdapter = new GenreFilterAdapter(getContext(), selectionState, this);
        recyclerView.setAdapter(genreAdapter);

        genreAdapter.listener = new GenreAdapterListener(this);

        alertDialog.setView(custom);
        return alertDialog;
    }

    @Override
    public final void onFilterChanged() {
        // The cast holds because onCreateDialog always returns an AlertDialog.
        AlertDialog alertDialog = (AlertDialog) getDialog();
        Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setEnabled(true);
    }

    /**
     * When the adapter exists, this rebuilds CategoryFilterManager.categoryCounts from scratch and
     * replaces any earlier map. A null categories list stores null. For example, lines [[A:0,
     * B:2], [C:1]] give {B=2, C=1}. If the same category map appears twice, the later item's state
     * wins.
     */
    public static void onApplyClick(FilterDialog dialog, DialogInterface dialogInterface, int which) {
        if (dialog.genreAdapter != null) {
            CategoryFilterManager manager = CategoryFilterManager.getInstance();
            GenreFilterAdapter adapter = dialog.genreAdapter;
            // Only categories with a non-zero state are kept
            Map<SourceCategoryMap, Integer> categoryCounts;
            if (adapter.categories == null) {
                categoryCounts = null;
            } else {
                categoryCounts = new HashMap<>();
                int lineCount = adapter.categories.size();
                for (int line = 0; line < lineCount; line++) {
                    List<SourceCategoryItem> items = adapter.categories.get(line);
                    int itemCount = items.size();
                    for (int index = 0; index < itemCount; index++) {
                        SourceCategoryItem item = items.get(index);
                        int state = item.position;
                        if (state != 0) {
                            categoryCounts.put(item.sourceCategoryMap, state);
                        }
                    }
                }
            }
            manager.categoryCounts = categoryCounts;
        }
        // The dialog is dismissed before the callback runs, and the manager already holds the new
        // map by then.
        dialog.dismiss();
        if (dialog.applyCallback != null) {
            dialog.applyCallback.run();
        }
    }

    public static void onCancelClick(FilterDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    /**
     * Static counterpart of onFilterChanged that enables Apply for the given dialog.
     */
    public static void enableApplyButton(FilterDialog dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
        Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setEnabled(true);
    }

    /**
     * A null source clears the list. Otherwise categories are blacklist-filtered, sorted by name
     * and laid out into lines against the available width. The text is measured with the paint of
     * a FilterToggle themed with the FilterToggle style.
     */
    public static void onSourceLoaded(FilterDialog dialog, MangaSource source) {
        if (source == null) {
            GenreFilterAdapter adapter = dialog.genreAdapter;
            adapter.categories = null;
            adapter.notifyDataSetChanged();
        } else {
            List<SourceCategoryMap> sourceCategories = BlacklistUtils.filterBlacklistedCategories(source.getCategoryMap());

            Collections.sort(sourceCategories, FilterDialog::compareCategories);

            FilterToggle toggle = new FilterToggle(new ContextThemeWrapper(dialog.getContext(), R.style.FilterToggle));
            TextPaint paint = toggle.getPaint();

            // The width defaults to the screen width minus 16dp on each side; when the window
            // exists, its decor view width replaces the screen width. For example, a 1080px decor
            // view with 16dp = 48px gives 1080 - 96 = 984.
            int windowWidth = dialog.getResources().getDisplayMetrics().widthPixels
                    - dialog.getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2;
            Window window = dialog.getDialog().getWindow();
            if (window != null) {
                windowWidth = window.getDecorView().getWidth() - dialog.getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2;
            }
            // Despite its name, this is just the category count, and it is used only to pick the
            // delay below.
            int multiplier = sourceCategories.size();
            int paddingLeft = toggle.getPaddingLeft();
            int marginLeft = dialog.getResources().getDimensionPixelOffset(R.dimen.filter_genre_btn_margin_left);
            Observable categoryLines = Observable.create(
                    new CategoryLayoutTask(sourceCategories, paint, paddingLeft, marginLeft, windowWidth));

            // The delay shrinks as the category count grows: 50 categories wait 100 ms, 250 wait
            // 80 ms, and 300 or more wait 40 ms.
            long delay;
            if (multiplier < 100) {
                delay = 100;
            } else if (multiplier < 300) {
                delay = 80;
            } else {
                delay = 40;
            }
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // Errors are not delayed, because the last argument is false.
            Observable delayedLines = categoryLines.delay(delay, unit, scheduler, false);
            Observable boundLines = Observable.wrap(
                    ObjectHelper.requireNonNull(dialog.bindToLifecycle(), "composer is null").apply(delayedLines));
            // The laid-out lines go to splitCategories on the new-thread transformer; a layout
            // error is logged, and the list keeps its previous content.
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getNewThreadTransformer(), "composer is null").apply(boundLines))
                    .subscribe(lines -> splitCategories(dialog, (List) lines), throwable -> logSplitError((Throwable) throwable),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    public static void logSourceError(Throwable throwable) {
        LOG.warn(throwable.getMessage());
    }

    /**
     * Orders categories by name with String.compareTo, which compares by character code, so
     * uppercase initials sort before lowercase ones.
     */
    public static int compareCategories(SourceCategoryMap source1, SourceCategoryMap source2) {
        return source1.getCategoryName().compareTo(source2.getCategoryName());
    }

    /**
     * Runs CategoryCountTask over the lines in a fromCallable, bound to the lifecycle and given
     * the new-thread transformer; on success applyRestoredState installs the same lines.
     */
    public static void splitCategories(FilterDialog dialog, List categories) {
        Observable restoreTask = Observable.fromCallable(new CategoryCountTask(categories));
        Observable boundTask = Observable.wrap(
                ObjectHelper.requireNonNull(dialog.bindToLifecycle(), "composer is null").apply(restoreTask));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getNewThreadTransformer(), "composer is null").apply(boundTask))
                .subscribe(restored -> applyRestoredState(dialog, categories, (Boolean) restored), throwable -> logRestoreError((Throwable) throwable),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void logSplitError(Throwable throwable) {
        LOG.error(throwable, "Split lines error");
    }

    /**
     * Replaces the adapter's categories with the laid-out lines and redraws the whole list, which
     * also makes them available to onApplyClick.
     */
    public static void applyRestoredState(FilterDialog dialog, List categories, Boolean shouldShowKeywordDialog) {
        GenreFilterAdapter adapter = dialog.genreAdapter;
        adapter.categories = categories;
        adapter.notifyDataSetChanged();
    }

    public static void logRestoreError(Throwable throwable) {
        LOG.error(throwable, "Restore state error");
    }
}
