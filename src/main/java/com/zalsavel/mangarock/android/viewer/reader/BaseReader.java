/*
 * Implements the shared base of the manga viewer's page readers as a support fragment that the
 * concrete reader subclasses extend. A tap listener splits the screen into thirds: the outer
 * thirds page back or forward, and the middle toggles the viewer bars. Subclasses report scrolling
 * through onVisibleIndexesChanged. That method records the first, last and current visible
 * indexes, follows boundary pages into the neighbouring chapters, flags a newly reached chapter
 * for the heads-up display, and pushes the position to the hosting ViewerActivity and its
 * presenter. Every call into the activity is skipped when the fragment is not hosted by a
 * ViewerActivity.
 */
package com.zalsavel.mangarock.android.viewer.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.ViewerPresenter;
import com.zalsavel.mangarock.android.viewer.ViewerPresenter$19;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zalsavel.BasePage;
import zalsavel.BoundaryPage;
import zalsavel.ChapterPageList;
import zalsavel.ConfigMarker;
import zalsavel.Logger;
import zalsavel.PageMetrics;
import zalsavel.Chapter2;
import zalsavel.ScaledPage;
import zalsavel.ScreenSize;
import zalsavel.ViewerControls;
import zalsavel.ViewerFlags;
import zalsavel.ViewerHud;
import zalsavel.ViewerHud.ResetFlagRunnable;
import zalsavel.ViewerHud.ResetFlagTask;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public abstract class BaseReader extends Fragment {

    private static final Logger log = Logger.createLogger().tag("ReaderBase").reset();

    public boolean direction;

    public Chapter2 currentChapter;
    private boolean newChapterPending;

    public ChapterPageList pages = new ChapterPageList();

    /**
     * Handed out through getGestureListener for a GestureDetector; it only acts once the fragment
     * is added and the event is non-null.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (!BaseReader.this.isAdded() || e == null) {
                return false;
            }
            float x = e.getX();
            // Taps on the left or right third of the screen turn pages, the middle toggles the bars
            if (x < ScreenSize.getScreenWidthPx() * 0.33f) {
                BaseReader.this.onLeftTap();
                return true;
            } else if (x > ScreenSize.getScreenWidthPx() * 0.66f) {
                BaseReader.this.onRightTap();
                return true;
            }
            FragmentActivity activity = BaseReader.this.getActivity();
            if (!(activity instanceof ViewerActivity)) {
                activity = null;
            }
            ViewerActivity viewerActivity = (ViewerActivity) activity;
            if (viewerActivity != null) {
                ViewerControls controls = viewerActivity.mBarManager;
                // With the bars already showing, a middle tap calls showReadingBreak instead of
                // hiding them; the tap is still reported as unconsumed.
                if (controls.isChromeVisible()) {
                    viewerActivity.showReadingBreak();
                } else {
                    viewerActivity.showBars();
                }
            }
            return false;
        }
    };

    /**
     * As onVisibleIndexesChanged uses it, width holds the first visible index, padding the last,
     * and height the current one.
     */
    public PageMetrics visibleIndexes = new PageMetrics();
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((byte) 0);

    public final List<BasePage> getPages() {
        return pages.pages;
    }

    public final boolean getDirection() {
        return direction;
    }

    /**
     * Updates the stored chapter. On the very first non-null chapter that has pages, it also
     * selects a start page through the subclass.
     */
    public final void setCurrentChapter(Chapter2 chapter) {
        // Jump to the chapter's position only for the first chapter shown
        if (currentChapter == null && chapter != null && chapter.pages != null) {
            ArrayList<BasePage> chapterPages = chapter.pages;
            if (!chapterPages.isEmpty()) {
                int position;
                // A scroll position of 0 or less means none was saved, so the reader starts at the
                // list index of the chapter's first page, looked up by that page's pageIndex and
                // the chapter id. A saved value such as 7 is used directly as the list index.
                if (chapter.scrollPosition <= 0) {
                    position = pages.indexOfPage(chapter.pages.get(0).pageIndex, chapter.id);
                } else {
                    position = chapter.scrollPosition;
                }
                onPageSelected(position);
            }
        }
        // The chapter is stored even when it is null or has no pages, so later calls skip the jump
        // only once a chapter has been set.
        currentChapter = chapter;
    }

    public final GestureDetector.SimpleOnGestureListener getGestureListener() {
        return gestureListener;
    }

    public abstract void onPageSelected(int i);

    /**
     * Nothing happens unless at least one of the three indexes differs from the stored ones and
     * all three lie inside the page list; out-of-range reports are dropped without being stored.
     */
    public final void onVisibleIndexesChanged(int firstIndex, int lastIndex, int currentIndex, boolean detectNewChapter, boolean allowBoundaryPage) {
        PageMetrics page_metrics = this.visibleIndexes;
        if (page_metrics.width != firstIndex || page_metrics.padding != lastIndex || page_metrics.height != currentIndex) {
            int size = pages.pages.size();
            if (firstIndex >= 0 && firstIndex < size && lastIndex >= 0 && lastIndex < size && currentIndex >= 0 && currentIndex < size) {
                page_metrics = this.visibleIndexes;
                size = pages.pages.size();
                // The previous indexes are not valid yet, so start from the new ones
                if (page_metrics.width < 0 || page_metrics.width >= size || page_metrics.padding < 0 || page_metrics.padding >= size || page_metrics.height < 0 || page_metrics.height >= size) {
                    PageMetrics visibleIndexes = this.visibleIndexes;
                    visibleIndexes.width = firstIndex;
                    visibleIndexes.padding = lastIndex;
                    visibleIndexes.height = currentIndex;
                }
                // This reads the stored field, not the block-local copy. After the reset above it
                // equals currentIndex, so the first valid report never counts as a move and
                // triggers no chapter switching.
                boolean endChanged = visibleIndexes.height != currentIndex;
                if (detectNewChapter) {
                    boolean openNewChapter;
                    // A new chapter is flagged when the first and last visible pages belong to
                    // different chapters and the chapter order rises from the previously current
                    // page to the new one. An order of -1 on the previous page blocks the flag.
                    if (endChanged && !newChapterPending) {
                        int startChapterId = pages.pages.get(firstIndex).chapter.id;
                        int endChapterId = pages.pages.get(lastIndex).chapter.id;
                        int startChapterOrder = pages.pages.get(this.visibleIndexes.height).chapter.order;
                        int endChapterOrder = pages.pages.get(currentIndex).chapter.order;
                        openNewChapter = startChapterId != endChapterId && startChapterOrder != -1 && endChapterOrder > startChapterOrder;
                    } else {
                        // The notice is shown on the next call after detection, and then the flag
                        // is cleared by setting openNewChapter to false. A detection therefore
                        // produces exactly one notice, and only when the config key is true.
                        if (newChapterPending) {
                            FragmentActivity activity = getActivity();
                            if (!(activity instanceof ViewerActivity)) {
                                activity = null;
                            }
                            ViewerActivity viewerActivity = (ViewerActivity) activity;
                            if (viewerActivity != null) {
                                ConfigMarker viewerConfig = viewerActivity.viewerConfig;
                                if (viewerConfig.getBoolean("viewer-show-new-chapter")) {
                                    ViewerHud hud = viewerActivity.autoHideHelper;
                                    if (hud != null) {
                                        hud.isHidePending = true;
                                        // A value of 0 is View.VISIBLE. If the chapter-count label
                                        // is on screen, its text is swapped for the new-chapter
                                        // string; otherwise the separate new-chapter view is
                                        // shown. Either way, a reset runs and a hide is scheduled
                                        // after one second.
                                        if (hud.chapterCountView.getVisibility() == 0) {
                                            hud.chapterCountView.setText(hud.chapterCountView.getContext().getString(R.string.viewer_hud_new_chapter));
                                            hud.chapterCountView.postDelayed(new ResetFlagRunnable(hud), 1000L);
                                            ViewerHud.Companion.scheduleHide(hud.chapterCountView, hud.hideChapterCountRunnable, 1000L);
                                        } else {
                                            hud.newChapterView.setVisibility(View.VISIBLE);
                                            hud.newChapterView.postDelayed(new ResetFlagTask(hud), 1000L);
                                            ViewerHud.Companion.scheduleHide(hud.newChapterView, hud.hideNewChapterRunnable, 1000L);
                                        }
                                    }
                                }
                            }
                        }
                        openNewChapter = false;
                    }
                    newChapterPending = openNewChapter;
                }
                // Chapter navigation reacts only when the current index moved, so repeated reports
                // for the same page never reopen chapters.
                if (endChanged) {
                    BasePage endPage = pages.pages.get(currentIndex);
                    // Boundary pages: -1 leads to the previous chapter, -2 to the next one
                    if (endPage instanceof BoundaryPage && ((BoundaryPage) endPage).pageIndex == -1 && allowBoundaryPage) {
                        FragmentActivity activity3 = getActivity();
                        if (!(activity3 instanceof ViewerActivity)) {
                            activity3 = null;
                        }
                        ViewerActivity viewerActivity3 = (ViewerActivity) activity3;
                        if (viewerActivity3 != null) {
                            ((ViewerPresenter) viewerActivity3.getPresenter()).openPreviousChapter();
                        }
                    } else if (endPage instanceof BoundaryPage && ((BoundaryPage) endPage).pageIndex == -2 && allowBoundaryPage) {
                        FragmentActivity activity2 = getActivity();
                        if (!(activity2 instanceof ViewerActivity)) {
                            activity2 = null;
                        }
                        ViewerActivity viewerActivity2 = (ViewerActivity) activity2;
                        if (viewerActivity2 != null) {
                            ((ViewerPresenter) viewerActivity2.getPresenter()).openNextChapter();
                        }
                    } else if (currentChapter != null) {
                        int endChapterId = endPage.chapter.id;
                        Chapter2 currentChapter = this.currentChapter;
                        if ((currentChapter == null || endChapterId != currentChapter.id) && endPage.chapter.id > 0) {
                            FragmentActivity activity = getActivity();
                            if (!(activity instanceof ViewerActivity)) {
                                activity = null;
                            }
                            ViewerActivity viewerActivity = (ViewerActivity) activity;
                            if (viewerActivity != null) {
                                Chapter2 chapter = endPage.chapter;
                                ViewerPresenter.openChapterWithDefaults((ViewerPresenter) viewerActivity.getPresenter(), chapter, false, (ViewerFlags) null, 6);
                            }
                        }
                    }
                }
                // The new indexes are stored only after the decisions above, because those
                // comparisons need the previous current index.
                PageMetrics visibleIndexes = this.visibleIndexes;
                visibleIndexes.width = firstIndex;
                visibleIndexes.padding = lastIndex;
                visibleIndexes.height = currentIndex;
                FragmentActivity activity4 = getActivity();
                if (!(activity4 instanceof ViewerActivity)) {
                    activity4 = null;
                }
                ViewerActivity viewerActivity4 = (ViewerActivity) activity4;
                if (viewerActivity4 != null) {
                    PageMetrics pageMetrics = this.visibleIndexes;
                    BaseReader baseReader = viewerActivity4.reader;
                    if (baseReader != null) {
                        // The page is fetched through the activity's reader, which may be a
                        // different instance from this one, so a null result skips the presenter
                        // update.
                        BasePage page = baseReader.getPage(pageMetrics.height);
                        if (page != null) {
                            ViewerPresenter presenter = viewerActivity4.getPresenter();
                            Chapter2 currentChapter = presenter.currentChapter;
                            // The presenter's current chapter keeps the list index as its scroll
                            // position. When the entry at that index in the presenter's
                            // data-manager list is a ScaledPage, its pageIndex becomes the current
                            // page of both the presenter's chapter and the page's own chapter.
                            currentChapter.scrollPosition = pageMetrics.height;
                            Object item = presenter.dataManager.pages.get(pageMetrics.height);
                            ScaledPage scaledPage = !(item instanceof ScaledPage) ? null : (ScaledPage) item;
                            if (scaledPage != null) {
                                Chapter2 currentChapter2 = presenter.currentChapter;
                                currentChapter2.currentPage = scaledPage.pageIndex;
                                scaledPage.chapter.currentPage = scaledPage.pageIndex;
                            }
                            presenter.scrollTarget = pageMetrics;
                            BasePage visiblePage = presenter.dataManager.pages.get(pageMetrics.height);
                            CompositeDisposable presenterSubscriptions = presenter.chapterSubscription;
                            // The subscription joins the presenter's chapter container so it is
                            // disposed with it; it is not created at all while that container is
                            // null.
                            if (presenterSubscriptions != null) {
                                presenterSubscriptions.add(presenter.view().subscribe((Consumer) new ViewerPresenter$19(visiblePage), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                            }
                            // A page that failed to load shows the troubleshooting bar
                            if (page instanceof ScaledPage && ((ScaledPage) page).status == 4 && viewerActivity4.getPresenter().chapterOpen) {
                                viewerActivity4.updateBarVisibility();
                            } else {
                                ViewerControls controls = viewerActivity4.mBarManager;
                                ViewerControls.hideView((View) controls.troubleShootBar);
                            }
                            viewerActivity4.updateTopBar();
                        }
                    }
                    viewerActivity4.updateBottomLabel();
                    // Every reader except WebtoonReader debounces a HUD message carrying the first
                    // visible index. Removing pending message 1 first means several page flips
                    // within one second deliver only the last index.
                    if (!(viewerActivity4.reader instanceof WebtoonReader)) {
                        ViewerHud viewerHud = viewerActivity4.autoHideHelper;
                        if (viewerHud != null) {
                            int firstVisibleIndex = pageMetrics.width;
                            viewerHud.handler.removeMessages(1);
                            viewerHud.handler.sendMessageDelayed(viewerHud.handler.obtainMessage(1, Integer.valueOf(firstVisibleIndex)), 1000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing for any index outside the list, such as -1 or size.
     */
    public final BasePage getPage(int index) {
        ChapterPageList chapterPageList = pages;
        if (index >= 0 && index < chapterPageList.pages.size()) {
            return chapterPageList.pages.get(index);
        }
        return null;
    }

    public void onPrepare() {
    }

    public void onRelease() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            direction = arguments.getBoolean("KEY_DIRECTION");
        }
        if (savedInstanceState != null) {
            direction = savedInstanceState.getBoolean("KEY_DIRECTION");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_DIRECTION", direction);
    }

    public abstract void onViewAttached(View mContainer);

    public abstract void onScrolling(float scrollBehaviorX, float scrollBehaviorY, View targetView);

    public abstract void onScaling(float positionOffset, float positionOffsetPixels, float pageScrollAcceleration, View view);

    /**
     * Holds this reader's RxJava subscriptions until onDestroyView disposes all of them at once.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The subscription is disposed only if it was in this container, because delete returns false
     * for one never added or already removed.
     */
    public final void removeSubscription(Disposable subscription) {
        if (subscriptions.delete(subscription)) {
            subscription.dispose();
        }
    }

    public void setDirection(boolean isRtl) {
        direction = isRtl;
    }

    /**
     * Paging moves relative to the first visible index, not the current one; range checking is
     * left to the subclass's onPageSelected.
     */
    public void nextPage() {
        onPageSelected(visibleIndexes.width + 1);
    }

    public void previousPage() {
        onPageSelected(visibleIndexes.width - 1);
    }

    public void onLeftTap() {
        previousPage();
    }

    public void onRightTap() {
        nextPage();
    }

    @Override
    public void onDestroyView() {
        subscriptions.dispose();
        super.onDestroyView();
        clearCache();
    }

    public abstract void refreshLayout();

    /**
     * Does nothing when the fragment is not hosted by a ViewerActivity or that activity has no
     * presenter.
     */
    public final void loadChapter(Chapter2 chapter, int toPage) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ViewerActivity)) {
            activity = null;
        }
        ViewerActivity viewerActivity = (ViewerActivity) activity;
        if (viewerActivity != null) {
            ViewerPresenter presenter = (ViewerPresenter) viewerActivity.getPresenter();
            if (presenter != null) {
                chapter.selected = true;

                ArrayList<BasePage> recognizedPages = chapter.pages;
                if (recognizedPages != null) {
                    // Each ScaledPage is set to status 2, and the same value is emitted on its
                    // status subject so that observers see the reset before the chapter is
                    // reopened.
                    for (BasePage basePage : recognizedPages) {
                        if (basePage instanceof ScaledPage) {
                            ScaledPage scaledPage = (ScaledPage) basePage;
                            scaledPage.status = 2;
                            scaledPage.statusSubject.onNext(2);
                        }
                    }
                }
                // The requested page travels to the presenter inside the flags object, and true is
                // passed along with the chapter.
                presenter.openChapter(chapter, true, new ViewerFlags(toPage, (byte) 0));
            }
        }
    }

    /**
     * Tolerates a view cache that was never created.
     */
    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
