/*
 * Performs the same reader set-up as $13, but the reading mode is fixed at construction and the
 * emitted value is ignored. Unlike $13, it does not update the presenter's webtoon flag on first
 * build. When the activity has no reader, it switches to the captured mode, attaches the data
 * manager and pushes a current chapter whose pages are loaded. Otherwise it changes the existing
 * reader's mode.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Chapter2;
import kotlin.jvm.internal.Ref;

final class ViewerPresenter$14<T> implements Consumer {
	final /* synthetic */ RxViewerSettings.ReadingMode $it;
	final /* synthetic */ boolean $isReaderPaging;
	final /* synthetic */ Ref.BooleanRef $isRefresh;
	final /* synthetic */ ViewerActivity $viewerActivity;
	final /* synthetic */ ViewerPresenter this$0;

	ViewerPresenter$14(ViewerPresenter viewerPresenter, ViewerActivity viewerActivity, RxViewerSettings.ReadingMode readingMode, Ref.BooleanRef booleanRef, boolean isReaderPaging) {
		this.this$0 = viewerPresenter;
		this.$viewerActivity = viewerActivity;
		this.$it = readingMode;
		this.$isRefresh = booleanRef;
		this.$isReaderPaging = isReaderPaging;
	}

	/**
	 * The argument is never read, so any emitted value triggers the same work.
	 */
	@Override // zalsavel.Consumer2
	public final void accept(Object obj) {
		boolean hasChapter;
		if (this.$viewerActivity.reader == null) {
			this.$viewerActivity.switchReader(this.$it, this.$isRefresh.element);
			this.$viewerActivity.setPageManager(ViewerPresenter.getDataManager$cp(this.this$0));
			ViewerPresenter viewerPresenter = this.this$0;
			// A null current chapter skips the push rather than throwing.
			if (viewerPresenter.currentChapter != null) {
				hasChapter = true;
			} else {
				hasChapter = false;
			}
			if (hasChapter) {
				Chapter2 readerChapter = this.this$0.currentChapter;
				if (readerChapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
				}
				if (readerChapter.pages != null) {
					ViewerActivity viewerActivity = this.$viewerActivity;
					Chapter2 readerChapter2 = this.this$0.currentChapter;
					if (readerChapter2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
					}
					viewerActivity.onCurrentChapterChanged(readerChapter2);
				}
			}
		} else {
			this.$viewerActivity.changeReaderMode(this.$isReaderPaging, this.$it, this.$isRefresh.element);
		}
	}
}
