/*
 * Pass-through mapping step that, when downloads are enabled, detaches each chapter's tracked
 * subscription from the presenter and starts a background release of those chapters' download
 * tasks. The boolean it receives is returned unchanged, and the cleanup runs fire-and-forget on
 * the io scheduler, so the outer stream neither waits for it nor fails with it. Data flows from
 * the chapter list to a list of ids, then through loadSpecificData for the manga, $11$3 and
 * $11$3$4.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaSpecificDataStore;
import nucleus5.presenter.RxPresenter;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.Chapter2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

final class ViewerPresenter$11<T, R> implements Function<T, R> {
	final /* synthetic */ List $chapters;
	final /* synthetic */ boolean $isDownloadEnabled;
	final /* synthetic */ int $mangaId;
	final /* synthetic */ ViewerPresenter this$0;

	ViewerPresenter$11(ViewerPresenter viewerPresenter, boolean isDownloadEnabled, List chapters, int mangaId) {
		this.this$0 = viewerPresenter;
		this.$isDownloadEnabled = isDownloadEnabled;
		this.$chapters = chapters;
		this.$mangaId = mangaId;
	}

	@Override // zalsavel.Function2
	public final Object apply(Object obj) {
		Boolean result = (Boolean) obj;
		Intrinsics.checkNotNullParameter(result, "it");
		// With downloads disabled, no subscriptions are touched and no cleanup starts.
		if (this.$isDownloadEnabled) {
			ArrayList arrayList = new ArrayList();
			for (Chapter2 chapter : (List<Chapter2>) this.$chapters) {
				Disposable disposable = chapter.disposable;
				if (disposable != null) {
					RxPresenter presenter = this.this$0;
					// The stored disposable must be a CompositeDisposable, otherwise this cast
					// throws ClassCastException.
					CompositeDisposable compositeDisposable = (CompositeDisposable) disposable;
					presenter.remove(compositeDisposable);
				}
				// Cleared after removal so a later pass over the same chapter sees no stale
				// subscription.
				chapter.disposable = null;
				arrayList.add(Integer.valueOf(chapter.id));
			}
			MangaSpecificDataStore mangaSpecificDataStore = this.this$0.mSettingsRepository;
			// The settings store is late-initialized; reaching this point before it is set throws.
			if (mangaSpecificDataStore == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mSettingsRepository");
			}
			Observable cleanup = mangaSpecificDataStore.loadSpecificData(this.$mangaId).flatMap((Function) new ViewerPresenter$11$3(this, arrayList), false, Integer.MAX_VALUE, Observable.bufferSize());
			Scheduler scheduler = Schedulers.io();
			// The returned Disposable is not kept, so nothing here can cancel the cleanup once it
			// has started.
			cleanup.subscribeOn(scheduler).subscribe((Consumer) EmptyMarkerPoster.eventPoster, (Consumer) CleanupErrorLogger.cleanupErrorLogger, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		}
		return result;
	}
}
