/*
 * Maps one chapter id to a deferred observable that releases that chapter's foreground download
 * tasks. It chooses from the manga's settings and the chapter's download state whether the release
 * also deletes. It is the per-item step of $11$3, which supplies the loaded MangaSpecificData, and
 * it reaches the presenter through three levels of enclosing instances.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.Collection;
import java.util.Collections;

import zalsavel.ChapterRepository;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

final class ViewerPresenter$11$3$4<T, R> implements Function {
	final /* synthetic */ MangaSpecificData $data;
	final /* synthetic */ ViewerPresenter$11$3 this$0;

	ViewerPresenter$11$3$4(ViewerPresenter$11$3 outer, MangaSpecificData mangaSpecificData) {
		this.this$0 = outer;
		this.$data = mangaSpecificData;
	}

	@Override // zalsavel.Function2
	public final Object apply(Object obj) {
		Integer num = (Integer) obj;
		Intrinsics.checkNotNullParameter(num, "chapterId");
		ChapterRepository chapterRepository = this.this$0.this$0.this$0.chapterRepo;
		if (chapterRepository == null) {
			// chapterRepo is late-initialized, so mapping an id before it is set throws here.
			Intrinsics.throwUninitializedPropertyAccessException("chapterRepo");
		}
		// Read eagerly when apply runs, not when the returned observable is subscribed, so the
		// delete decision reflects the download state at mapping time.
		boolean isChapterDownloaded = chapterRepository.isChapterDownloaded(num.intValue());
		DownloadHandler downloadHandler = ViewerPresenter.getDownloadHandler$cp(this.this$0.this$0.this$0);
		Collection singletonList = (Collection) Collections.singletonList(num);
		MangaSpecificData mangaSpecificData = this.$data;
		Intrinsics.checkNotNullExpressionValue(mangaSpecificData, "data");
		// Mode is 2 only when auto-delete is on and the chapter is already downloaded; auto-delete
		// on with the chapter not downloaded gives 0, and so does auto-delete off.
		int deleteMode = (mangaSpecificData.isAutoDeleteChapter() && isChapterDownloaded) ? 2 : 0;
		// fromCallable defers the release until subscription, and the list passed in holds just
		// this one id.
		Observable persistTasks = Observable.fromCallable(() -> DownloadHandler.releaseForegroundTasks(downloadHandler, singletonList, deleteMode));
		Scheduler scheduler = downloadHandler.scheduler;
		// Persisting runs on the download handler's own scheduler, not the io scheduler the outer
		// stream subscribes on.
		// Routes through the global assembly hook only when one is installed.
		return persistTasks.subscribeOn(scheduler);
	}
}
