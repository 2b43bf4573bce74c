/*
 * Reacts to each emitted reading mode by either building the first reader or changing the mode of
 * an existing one. On first build it installs the reader, stores on the presenter whether the mode
 * is WEBTOON, and attaches the presenter's data manager as page manager. If a current chapter with
 * loaded pages exists, it then pushes that chapter to the activity. Later emissions go to
 * changeReaderMode together with the paging flag.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Chapter2;
import kotlin.jvm.internal.Ref;

final class ViewerPresenter$13<T> implements Consumer {
	final /* synthetic */ boolean $isReaderPaging;
	/**
	 * Shared mutable holder read at each emission, so a change made by the enclosing code after
	 * construction is seen here.
	 */
	final /* synthetic */ Ref.BooleanRef $isRefresh;
	final /* synthetic */ ViewerActivity $viewerActivity;
	final /* synthetic */ ViewerPresenter this$0;

	ViewerPresenter$13(ViewerPresenter viewerPresenter, ViewerActivity viewerActivity, Ref.BooleanRef booleanRef, boolean isReaderPaging) {
		this.this$0 = viewerPresenter;
		this.$viewerActivity = viewerActivity;
		this.$isRefresh = booleanRef;
		this.$isReaderPaging = isReaderPaging;
	}

	@Override // zalsavel.Consumer2
	public final void accept(Object it) {
		boolean hasChapter;
		RxViewerSettings.ReadingMode readingMode = (RxViewerSettings.ReadingMode) it;
		if (this.$viewerActivity.reader == null) {
			ViewerActivity viewerActivity = this.$viewerActivity;
			Intrinsics.checkNotNullExpressionValue(readingMode, "it");
			viewerActivity.switchReader(readingMode, this.$isRefresh.element);
			ViewerPresenter.setWebtoonMode$cp(this.this$0, readingMode == RxViewerSettings.ReadingMode.WEBTOON);
			this.$viewerActivity.setPageManager(ViewerPresenter.getDataManager$cp(this.this$0));
			ViewerPresenter viewerPresenter = this.this$0;
			// Checked directly against null first, so a missing chapter is skipped instead of
			// reaching the uninitialized-property exception below.
			if (viewerPresenter.currentChapter == null) {
				hasChapter = false;
			} else {
				hasChapter = true;
			}
			if (hasChapter) {
				Chapter2 readerChapter = this.this$0.currentChapter;
				if (readerChapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
				}
				// A chapter whose pages are still null is not pushed to the activity.
				if (readerChapter.pages != null) {
					ViewerActivity viewerActivity2 = this.$viewerActivity;
					Chapter2 readerChapter2 = this.this$0.currentChapter;
					if (readerChapter2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
					}
					// The chapter is delivered only after this call has switched the reader and
					// attached the page manager.
					viewerActivity2.onCurrentChapterChanged(readerChapter2);
				}
			}
		} else {
			ViewerActivity viewerActivity3 = this.$viewerActivity;
			boolean isReaderPaging = this.$isReaderPaging;
			Intrinsics.checkNotNullExpressionValue(readingMode, "it");
			viewerActivity3.changeReaderMode(isReaderPaging, readingMode, this.$isRefresh.element);
		}
	}
}
