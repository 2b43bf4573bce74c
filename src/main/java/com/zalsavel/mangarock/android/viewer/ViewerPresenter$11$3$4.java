package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.Collection;
import java.util.Collections;

import zalsavel.ChapterRepository;
import zalsavel.Function2;
import zalsavel.Intrinsics;
import zalsavel.ObjectHelper;
import zalsavel.Observable2;
import zalsavel.ObservableSubscribeOn;
import zalsavel.PersistTasksCallable;
import zalsavel.RxPlugins;
import zalsavel.Scheduler;

/**
 * Maps one chapter id to an observable that persists its download task with a chosen delete mode.
 */
final class ViewerPresenter$11$3$4<T, R> implements Function2 {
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
		// Throws if chapterRepo was never set, so this chapter's inner stream errors instead of
		// persisting.
		if (chapterRepository == null) {
			Intrinsics.throwUninitializedPropertyAccessException("chapterRepo");
		}
		boolean isChapterDownloaded = chapterRepository.isChapterDownloaded(num.intValue());
		DownloadHandler downloadHandler = ViewerPresenter.getDownloadHandler(this.this$0.this$0.this$0);
		Collection singletonList = (Collection) Collections.singletonList(num);
		MangaSpecificData mangaSpecificData = this.$data;
		Intrinsics.checkNotNullExpressionValue(mangaSpecificData, "data");
		// Delete mode is 2 only when the manga auto-deletes chapters and this chapter is already
		// downloaded. Auto-delete on but not downloaded gives 0.
		int deleteMode = (mangaSpecificData.isAutoDeleteChapter() && isChapterDownloaded) ? 2 : 0;
		Observable2 persistTasks = Observable2.fromCallable(new PersistTasksCallable(downloadHandler, singletonList, deleteMode));
		Scheduler scheduler = downloadHandler.scheduler;
		ObjectHelper.requireNonNull(scheduler, "scheduler is null");
		// Persisting runs on the download handler's own scheduler, not the io scheduler the outer
		// stream subscribes on.
		Observable2 subscribed = new ObservableSubscribeOn<>(persistTasks, scheduler);
		Function2 onAssembly = RxPlugins.onObservableAssembly;
		// Routes through the global assembly hook only when one is installed.
		return onAssembly != null ? (Observable2) RxPlugins.apply(onAssembly, subscribed) : subscribed;
	}
}
