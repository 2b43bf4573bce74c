/*
 * Handles an error from the manga lookup that ViewAttachHandler starts. It unwraps the error to
 * its root cause and acts only on an ApiException2 with code 104; any other error is dropped. In
 * that case it runs a lookup through the availability dialogs helper, bound to the activity
 * lifecycle. The result goes to ResultConsumer and an error goes to FinishIfRequestedConsumer,
 * both built with the activity and true.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import zalsavel.ApiException2;
import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import zalsavel.FinishIfRequestedConsumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaAvailabilityDialogs;
import zalsavel.MangaLookupCallable2;
import zalsavel.MiscUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ResultConsumer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.RxTransformers;

final class LicenseErrorConsumer<T> implements Consumer {
    final ViewerActivity activity;
    final Manga manga;

    LicenseErrorConsumer(ViewerActivity viewerActivity, Manga manga) {
        this.activity = viewerActivity;
        this.manga = manga;
    }

    @Override
    public final void accept(Object obj) {
        Throwable rootCause = MiscUtils.getRootCause((Throwable) obj);
        // 104: the manga is no longer available
        if (rootCause instanceof ApiException2 && ((ApiException2) rootCause).errorCode == 104) {
            MangaAvailabilityDialogs instance = MangaAvailabilityDialogs.getInstance();
            // The activity must also be a BaseRxActivity. Its lifecycle stream binds the lookup,
            // and it is the host handed to both consumers.
            BaseRxActivity baseRxActivity = (BaseRxActivity) this.activity;
            Manga manga = this.manga;
            Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
            int id = manga.getId();
            // fromCallable delays the helper's lookup for this id until the chain below is
            // subscribed.
            Observable create = Observable.fromCallable(new MangaLookupCallable2(instance, id));
            // Binding to the activity lifecycle ends the lookup stream when the activity's
            // lifecycle ends it, so no result lands on a finished activity.
            LifecycleTransformer bindActivity = RxLifecycleAndroid.bindActivity(baseRxActivity.lifecycle());
            Intrinsics.checkExpressionValueIsNotNull(bindActivity, "RxLifecycleAndroid.bindActivity(lifecycleSubject)");
            Observable bound = create.compose(bindActivity);
            bound.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new ResultConsumer(instance, baseRxActivity, true), new FinishIfRequestedConsumer(true, baseRxActivity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }
}
