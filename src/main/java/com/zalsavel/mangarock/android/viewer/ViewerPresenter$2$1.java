/*
 * Runs, on subscription, the history-sync work for one manga and always returns TRUE without
 * waiting for that work. When the history syncer is enabled, it first starts a single-manga recent
 * sync with an error fallback. Then, in every case, it starts a second chain that loads chapters
 * for the manga and syncs them against the list captured by $2. Both chains are subscribed
 * fire-and-forget through the computation transformer, with logging consumers for success and
 * failure.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.ChapterLoadCallable;
import io.reactivex.functions.Consumer;
import zalsavel.ErrorRetryMapper;
import zalsavel.ExecuteSingleRecentMapper;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import zalsavel.RecentSyncManager;
import kotlin.jvm.internal.Ref;
import zalsavel.RemoveNewChaptersFailLogger;
import zalsavel.RemoveNewChaptersSuccessLogger;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import zalsavel.SingleRecentCallable;
import zalsavel.SyncCacheManager;
import zalsavel.SyncRecentMapper;
import zalsavel.UpdateSingleErrorLogger;
import zalsavel.UpdateSingleSuccessLogger;

final class ViewerPresenter$2$1 implements Callable {
	final /* synthetic */ Integer $mangaId;
	final /* synthetic */ ViewerPresenter$2 this$0;

	ViewerPresenter$2$1(ViewerPresenter$2 outer, Integer num) {
		this.this$0 = outer;
		this.$mangaId = num;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() {
		SyncCacheManager syncCacheManager = SyncCacheManager.INSTANCE;
		RecentSyncManager syncer = SyncCacheManager.getHistorySyncer();
		Integer num = this.$mangaId;
		Intrinsics.checkNotNullExpressionValue(num, "mangaId");
		int intValue = num.intValue();
		if (syncer.enabled) {
			// Flag shared by SingleRecentCallable and ExecuteSingleRecentMapper, starting false,
			// so the first step can pass a result to the second.
			Ref.BooleanRef booleanRef = new Ref.BooleanRef();
			booleanRef.element = false;
			Observable singleSync = Observable.fromCallable((Callable) new SingleRecentCallable(syncer, intValue, booleanRef)).flatMap((Function) new ExecuteSingleRecentMapper(syncer, booleanRef), false, Integer.MAX_VALUE, Observable.bufferSize());
			Function resumeFunction = (Function) new ErrorRetryMapper<>(syncer, intValue);
			ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
			// With false here, any Throwable, not only an Exception, switches to the observable
			// that ErrorRetryMapper returns for this manga id.
			Observable withFallback = new ObservableOnErrorNext<>(singleSync, resumeFunction, false);
			Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
			Observable assembled = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(withFallback) : withFallback;
			// No Disposable is kept, so this sync cannot be cancelled from here, and its errors go
			// to UpdateSingleErrorLogger rather than to the caller.
			Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(assembled)).subscribe((Consumer) UpdateSingleSuccessLogger.INSTANCE, (Consumer) UpdateSingleErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		}
		SyncCacheManager syncCacheManager2 = SyncCacheManager.INSTANCE;
		RecentSyncManager syncer2 = SyncCacheManager.getHistorySyncer();
		Integer num2 = this.$mangaId;
		Intrinsics.checkNotNullExpressionValue(num2, "mangaId");
		int intValue2 = num2.intValue();
		// Uses the ArrayList captured by the enclosing $2, so this chain sees the same instance
		// that $2 received.
		List chapters = (List) this.this$0.$list;
		Observable newChapters = Observable.fromCallable((Callable) new ChapterLoadCallable(syncer2, intValue2)).flatMap((Function) new SyncRecentMapper(syncer2, chapters), false, Integer.MAX_VALUE, Observable.bufferSize());
		Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(newChapters)).subscribe((Consumer) RemoveNewChaptersSuccessLogger.INSTANCE, (Consumer) RemoveNewChaptersFailLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		// TRUE is returned regardless of either chain's outcome, so the zip in $2 learns nothing
		// about sync success from this value.
		return Boolean.TRUE;
	}
}
