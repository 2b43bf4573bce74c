/*
 * Handles each loaded-page count emitted for a page. It marks the page with status 3 and pushes
 * that status to the page's status subject. When the page belongs to the presenter's current
 * chapter, it updates the chapter progress in the top bar and hides the troubleshooting bar if
 * this is the page being viewed. A ratio check through checkPageRatio runs only when
 * isSkipNextReload is true and the page processor has not yet recorded the page's index.
 */
package com.zalsavel.mangarock.android.viewer;

import android.view.View;

import zalsavel.BasePage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.PageProcessor;
import zalsavel.Chapter2;
import zalsavel.ScaledPage;
import zalsavel.ViewerControlBinding;
import zalsavel.ViewerControls;

final class ViewerPresenter$6<T> implements Consumer {
	final /* synthetic */ ScaledPage $otherPage;
	final /* synthetic */ ScaledPage $page;
	final /* synthetic */ ViewerPresenter this$0;

	ViewerPresenter$6(ScaledPage page, ViewerPresenter viewerPresenter, ScaledPage otherPage) {
		this.$page = page;
		this.this$0 = viewerPresenter;
		this.$otherPage = otherPage;
	}

	@Override // zalsavel.Consumer2
	public final void accept(Object it) {
		Integer loadedPages = (Integer) it;
		// Status and subject change only on a transition, so repeated counts do not re-emit 3 to
		// observers.
		if (this.$page.status != 3) {
			ScaledPage page = this.$page;
			page.status = 3;
			page.statusSubject.onNext(3);
		}
		int i = this.$page.chapter.id;
		Chapter2 readerChapter = this.this$0.currentChapter;
		if (readerChapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
		}
		// Pages from other chapters get only their status updated.
		if (i == readerChapter.id) {
			if (ViewerPresenter.isSkipNextReload(this.this$0)) {
				PageProcessor pageProcessor = ViewerPresenter.getPageProcessor$cp(this.this$0);
				BasePage basePage = this.$page;
				Intrinsics.checkNotNullParameter(basePage, "page");
				if (!pageProcessor.processedIds.contains(Integer.valueOf(basePage.pageIndex))) {
					ViewerPresenter.checkPageRatio(this.this$0, this.$page);
				}
			}
			Chapter2 readerChapter2 = this.this$0.currentChapter;
			if (readerChapter2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
			}
			int pageCount = readerChapter2.pageCount;
			// Guards the division below; for example, 7 loaded of 20 pages gives 7 * 100 / 20 = 35
			// percent, with integer division truncating any remainder.
			if (pageCount > 0) {
				// getView may be null while no activity is attached, and progress is then skipped.
				ViewerActivity viewerActivity = (ViewerActivity) this.this$0.getView();
				if (viewerActivity != null) {
					int intValue = (loadedPages.intValue() * 100) / pageCount;
					ViewerControlBinding viewerControlBinding = viewerActivity.binding;
					if (viewerControlBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
					}
					viewerControlBinding.topBar.setChapterProgress(intValue);
				}
			}
			Chapter2 readerChapter3 = this.this$0.currentChapter;
			if (readerChapter3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
			}
			// Only the page under view hides the troubleshooting bar.
			if (readerChapter3.currentPage == this.$page.pageIndex) {
				ViewerActivity viewerActivity2 = (ViewerActivity) this.this$0.getView();
				if (viewerActivity2 != null) {
					ViewerControls barManager = viewerActivity2.mBarManager;
					if (barManager == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
					}
					ViewerControls.hideView((View) barManager.troubleShootBar);
				}
			}
		}
	}
}
