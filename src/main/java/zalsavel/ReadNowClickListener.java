/*
 * On tap, asks the app's manga repository whether the row's manga is locked. The Boolean result
 * goes to FavoriteToggleConsumer, and errors go to FavoriteToggleErrorConsumer. The adapter
 * installs this listener on each row's favourite button.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class ReadNowClickListener implements View.OnClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final TargetedManga manga;
    private final String tag;

    @Override
    public final void onClick(View view) {
        TargetedSeriesAdapter.TargetedViewHolder holder = this.holder;
        TargetedManga manga = this.manga;
        String whichTab = this.tag;

        // The repository is reached through the global AppComponentHolder instance, so that
        // instance and its injector must be set up before any click.
        Observable<Boolean> favoriteCheck = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                .mangaRepository.isMangaLocked(manga.mid);
        // requireNonNull throws a NullPointerException with "composer is null" if no transformer
        // comes back. The transformer is applied directly to the source, and the result is wrapped
        // back into an Observable before subscribing.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(),
                        "composer is null").apply(favoriteCheck))
                .subscribe(new FavoriteToggleConsumer(holder, manga, whichTab),
                        new FavoriteToggleErrorConsumer(holder),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public ReadNowClickListener(TargetedSeriesAdapter.TargetedViewHolder holder, TargetedManga manga, String tag) {
        this.holder = holder;
        this.manga = manga;
        this.tag = tag;
    }
}
