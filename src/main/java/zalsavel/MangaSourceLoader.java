/*
 * Starts the manga list load behind a loading dialog. It opens a filtered and sorted category
 * cursor, closes it and switches to a source lookup through CursorCloser, then binds the stream to
 * the activity lifecycle and applies the computation transformer. The result goes to
 * SourceOpenConsumer, or an error goes to LoadErrorConsumer2, each with the same index.
 */
package zalsavel;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Map;

public final class MangaSourceLoader {
    static void loadMangaList(BaseActivity activity, int index) {
        CategoryFilterManager manager;
        activity.showLoadingDialog(-1, R.string.common_Loading, false);
        MangaDatabase miDatabase = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        manager = CategoryFilterManager.getInstance();
        // Blacklisted categories are removed from the stored category counts before the counts are
        // used as the cursor filter.
        Map<SourceCategoryMap, Integer> map = manager.filterBlacklistedCategories(manager.categoryCounts);
        CategoryFilterManager.getInstance();
        // flatMap with delayErrors false and unbounded concurrency, so each cursor emission
        // becomes the loadSource Observable that CursorCloser returns.
        Observable openCookieCursor = miDatabase.openCategoryCursorWithFilter(71, map, CategoryFilterManager.getSortOrder(), CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"), null, null).flatMap(CursorCloser.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        Observable observable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(activity.lifecycle()), "composer is null").apply(openCookieCursor))));
        observable.subscribe(new SourceOpenConsumer(activity, index), new LoadErrorConsumer2(activity, index), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
