/*
 * Reacts to the result of a webtoon check for a scaled page. A true value clears the presenter's
 * skip-next-reload flag and saves a per-manga flag set to true through the settings repository.
 * The save runs through the computation transformer and is tied to the page's chapter disposables.
 * A false value does nothing.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaSummary;
import zalsavel.MangaSpecificDataStore;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RxTransformers;
import zalsavel.ScaledPage;

final class WebtoonFlagConsumer<T> implements Consumer {
    final ViewerPresenter presenter;
    final ScaledPage page;

    WebtoonFlagConsumer(ViewerPresenter viewerPresenter, ScaledPage scaledPage) {
        this.presenter = viewerPresenter;
        this.page = scaledPage;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a non-null Boolean; a null fails the check below with an exception.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkParameterIsNotNull(bool, "isWebtoon");
        if (bool.booleanValue()) {
            // The flag is cleared before the save is attempted, so it is cleared even when the
            // chapter has no disposable container and nothing gets saved.
            ViewerPresenter.setSkipNextReload$cp(this.presenter, false);
            CompositeDisposable compositeDisposable = this.page.chapter.disposable;
            if (compositeDisposable != null) {
                MangaSpecificDataStore settingsRepository = this.presenter.mSettingsRepository;
                // Both the repository and the reader info must already be set on the presenter; if
                // either is missing, this throws rather than skipping the save.
                if (settingsRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSettingsRepository");
                }
                MangaSummary readerInfo = this.presenter.mReaderInfo;
                if (readerInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
                }
                Manga manga = readerInfo.manga;
                Intrinsics.checkParameterIsNotNull(manga, "mReaderInfo.manga");
                Observable<Boolean> specificFlag = settingsRepository.setSpecificFlag(manga.getId(), true);
                // The subscription goes into the chapter's container, so disposing that container
                // cancels a save still in flight. Success goes to WebtoonFlagSaveConsumer and
                // errors go to the shared WebtoonFlagErrorLogger.
                compositeDisposable.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(specificFlag)).subscribe(new WebtoonFlagSaveConsumer(this), WebtoonFlagErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }
    }
}
