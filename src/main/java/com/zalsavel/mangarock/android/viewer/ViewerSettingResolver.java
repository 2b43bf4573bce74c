/*
 * Resolves a stored reading setting into a stream of one ReadingMode. Setting 1 gives webtoon and
 * setting 0 keeps the given mode. For other values, a manga in a special category gets webtoon.
 * Otherwise, if the source is not special, a manga with a positive series id is looked up and
 * WebtoonModeMapper picks the mode. If the source is not special and there is no series id, the
 * skip-next-reload flag is set and the given mode is kept. A special source keeps the given mode
 * without touching that flag.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import zalsavel.CategoryFilterManager;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaDatabase;
import zalsavel.MangaSummary;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ReaderSettings;
import io.reactivex.plugins.RxJavaPlugins;

final class ViewerSettingResolver<T, R> implements Function {
    final ViewerPresenter presenter;
    final RxViewerSettings.ReadingMode mode;
    final MangaSummary readerInfo;

    ViewerSettingResolver(ViewerPresenter viewerPresenter, RxViewerSettings.ReadingMode readingMode, MangaSummary mangaDownloadTask) {
        presenter = viewerPresenter;
        mode = readingMode;
        readerInfo = mangaDownloadTask;
    }

    @Override
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        Intrinsics.checkParameterIsNotNull(num, "setting");
        Observable just;
        if (num.intValue() == 1) {
            just = Observable.just(RxViewerSettings.ReadingMode.WEBTOON);
        } else {
            if (num.intValue() != 0) {
                ReaderSettings.Companion companion = ReaderSettings.Companion;
                // This category test runs before any source or series check, so a special-category
                // manga returns webtoon whatever its source.
                if (ReaderSettings.Companion.isInSpecialCategory(readerInfo.manga)) {
                    return Observable.just(RxViewerSettings.ReadingMode.WEBTOON);
                }
                CategoryFilterManager.getInstance();
                MangaSource mangaSource = readerInfo.source;
                Intrinsics.checkExpressionValueIsNotNull(mangaSource, "readerInfo.source");
                if (!CategoryFilterManager.isSpecialSource(mangaSource.getId())) {
                    Manga manga = readerInfo.manga;
                    Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
                    // Example with setting 2, no special category and no special source: a series
                    // id of 0 sets the skip flag and returns the given mode. A series id of 42
                    // looks up manga 42 and maps it through WebtoonModeMapper.
                    if (manga.getMrsSeriesMid() > 0) {
                        MangaDatabase mangaRepo = presenter.mangaRepo;
                        if (mangaRepo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mangaRepo");
                        }
                        Manga seriesManga = readerInfo.manga;
                        Intrinsics.checkExpressionValueIsNotNull(seriesManga, "readerInfo.manga");
                        // The lookup runs only when subscribed. The mapper checks the category of
                        // the presenter's mReaderInfo at emission time, not the readerInfo
                        // captured here.
                        Observable mangaById = mangaRepo.getMangaById(seriesManga.getMrsSeriesMid());
                        Function webtoonModeMapper = new WebtoonModeMapper(this);
                        return mangaById.map(webtoonModeMapper);
                    }
                    ViewerPresenter.setSkipNextReload$cp(presenter, true);
                }
            }
            just = Observable.just(mode);
        }
        return just;
    }
}
