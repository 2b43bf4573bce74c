/*
 * Runs on each view-attach event from the presenter and ignores events whose view is null. For an
 * attached ViewerActivity, it checks the reader's manga. If the manga is already marked removed,
 * it shows the removed dialog at once and stops. Otherwise it reloads the manga by id from the
 * repository, bound to the activity lifecycle. The result goes to RemovedMangaConsumer, which
 * repeats the removed check on the fresh record, and errors go to LicenseErrorConsumer.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaAvailabilityDialogs;
import zalsavel.MangaDatabase;
import zalsavel.MangaSummary;
import zalsavel.RemovedDialogResultListener;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.ObjectHelper;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.RxTransformers;
import nucleus5.view.OptionalView;

final class ViewAttachHandler<T> implements Consumer {
    final ViewerPresenter presenter;

    ViewAttachHandler(ViewerPresenter viewerPresenter) {
        this.presenter = viewerPresenter;
    }

    @Override
    public final void accept(Object obj) {
        OptionalView viewAttachEvent = (OptionalView) obj;
        if (viewAttachEvent.view != null) {
            Object view = viewAttachEvent.view;
            if (view == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(view, "it.view!!");
            ViewerActivity viewerActivity = (ViewerActivity) view;
            // mReaderInfo, and mangaRepo further down, must be set on the presenter before a view
            // attaches. Either one missing throws UninitializedPropertyAccessException.
            MangaSummary readerInfo = presenter.mReaderInfo;
            if (readerInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
            }
            Manga manga = readerInfo.manga;
            Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
            // The local flag is checked first, so a manga already known to be removed never
            // triggers the repository query.
            if (manga.removed) {
                MangaAvailabilityDialogs instance = MangaAvailabilityDialogs.getInstance();
                BaseRxActivity baseRxActivity = (BaseRxActivity) viewerActivity;
                if (manga.removed) {
                    instance.showRemovedDialog(baseRxActivity, baseRxActivity, manga, new RemovedDialogResultListener(instance, baseRxActivity));
                    return;
                }
                return;
            }
            MangaDatabase mangaRepo = presenter.mangaRepo;
            if (mangaRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mangaRepo");
            }
            Observable mangaById = mangaRepo.getMangaById(manga.getId());
            // The binding uses the activity's lifecycleSubject, so the query stream ends when the
            // activity's lifecycle does.
            LifecycleTransformer bindActivity = RxLifecycleAndroid.bindActivity(((BaseRxActivity) viewerActivity).lifecycleSubject);
            Intrinsics.checkExpressionValueIsNotNull(bindActivity, "RxLifecycleAndroid.bindActivity(lifecycleSubject)");
            Observable bound = mangaById.compose(bindActivity);
            bound.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new RemovedMangaConsumer(viewerActivity), new LicenseErrorConsumer(viewerActivity, manga), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }
}
