/*
 * Builds the subscription that loads one chapter of a manga for the viewer. create asks the
 * presenter for the chapter stream, applies the computation scheduler transformer, and composes
 * the presenter's deliverFirst on top. A loaded chapter goes to ChapterLoadSuccessAction, which
 * opens it, and a failure goes to ChapterLoadErrorAction, which shows a toast. Both actions read
 * this loader's fields.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.BiConsumer;
import io.reactivex.disposables.Disposable;
import nucleus5.presenter.Factory;
import kotlin.jvm.functions.Function2;
import zalsavel.Function2Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaDownloadTask;
import nucleus5.presenter.RxPresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RxTransformers;

final class ChapterLoader<T> implements Factory<Disposable> {
    final ViewerPresenter viewerPresenter;
    final MangaDownloadTask readerInfo;
    /**
     * Index handed to loadChapter to pick which chapter of the manga to load.
     */
    final int chapterIndex;
    /**
     * Read by the success action to build the ViewerFlags of the opened chapter.
     */
    final int primaryFlag;

    ChapterLoader(ViewerPresenter viewerPresenter, MangaDownloadTask mangaDownloadTask, int chapterIndex, int primaryFlag) {
        this.viewerPresenter = viewerPresenter;
        this.readerInfo = mangaDownloadTask;
        this.chapterIndex = chapterIndex;
        this.primaryFlag = primaryFlag;
    }

    @Override
    public final Disposable create() {
        // The same presenter is held under two types: as RxPresenter for deliverFirst, split and
        // add, and as ViewerPresenter for the static loadChapter call.
        RxPresenter mvpPresenter = viewerPresenter;
        ViewerPresenter presenter = viewerPresenter;
        Manga manga = readerInfo.manga;
        Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
        Observable chapters = ViewerPresenter.loadChapter(presenter, manga, chapterIndex);
        // Scheduling is applied to the raw load stream before delivery is composed, so the
        // delivery step wraps an already scheduled stream.
        Observable saveTo = chapters.compose(RxTransformers.getComputationTransformer());
        Intrinsics.checkExpressionValueIsNotNull(saveTo, "loadChapters(readerInfo.\u2026tils.applyIOSchedulers())");
        Function2 onNext = new ChapterLoadSuccessAction(this);
        Function2 onError = new ChapterLoadErrorAction(this);
        Intrinsics.checkParameterIsNotNull(saveTo, "receiver$0");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");
        // deliver results only while a view is attached
        Observable delivered = saveTo.compose(mvpPresenter.deliverFirst());
        // Each Kotlin action is adapted to a BiConsumer of view and value so that split can call
        // it. Load errors are meant to arrive through split's error branch, and the
        // ON_ERROR_MISSING handler only sees errors outside that path.
        BiConsumer nextConsumer = new Function2Consumer(onNext);
        BiConsumer errorConsumer = new Function2Consumer(onError);
        // split passes each delivered value or error, with the view, to the matching action.
        Disposable disposable = delivered.subscribe(mvpPresenter.split(nextConsumer, errorConsumer), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Added to the presenter so it is cleared with the presenter. It is
        // also returned so the caller can cancel it sooner.
        mvpPresenter.add(disposable);
        // The caller gets the same disposable that the presenter tracks. Disposing it twice is
        // harmless in RxJava.
        return disposable;
    }
}
