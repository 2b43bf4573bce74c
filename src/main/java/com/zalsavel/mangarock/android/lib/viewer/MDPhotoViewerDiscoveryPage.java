/*
 * A viewer page that shows six related-manga thumbnail views, a count label and a similar-manga
 * button in place of a page image. The constructor inflates a layout chosen by the current
 * orientation and sizes it to the screen minus the banner ad. It pads the layout below the action
 * bar, then measures and lays it out without attaching it to a window. It then starts an Rx fetch
 * of related manga for args.mangaId, handed to RelatedMangaSubscriber. Touches are mapped from the
 * displayed rectangle back into rootView space and hit-tested against the thumbnails and the
 * button, which open YouMayLikeActivity and finish the viewer.
 */
package com.zalsavel.mangarock.android.lib.viewer;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.zalsavel.mangarock.android.viewer.app.MDPhotoViewerActionBar;
import com.zalsavel.mangarock.android.viewer.app.PhotoViewer;
import com.zalsavel.mangarock.android.viewer.youmaylike.YouMayLikeActivity;

import java.io.Serializable;
import java.util.List;

import zalsavel.App2;
import zalsavel.BasePhotoViewerPage;
import zalsavel.BundleUtils;
import zalsavel.Deferred;
import zalsavel.Deferreds;
import zalsavel.Logger2;
import io.reactivex.Observable;
import zalsavel.PageBitmapLoader;
import zalsavel.RelatedMangaSubscriber;
import zalsavel.Rx;
import io.reactivex.schedulers.Schedulers;
import zalsavel.Screen;
import zalsavel.ViewerArgs;
import zalsavel.ViewerConfig;
import zalsavel.ViewerHolder;

public class MDPhotoViewerDiscoveryPage extends BasePhotoViewerPage {

    public static final Logger2 LOG = Logger2.builder().tag("PhotoViewer").build();
    /**
     * Shared by all instances: a message with what 1 carries a ViewerHolder and is forwarded to
     * that holder's own handler as empty message 4. Because it is static, refreshView on any page
     * cancels a pending what-1 message from any other page.
     */
    private static Handler messageHandler = new Handler() { // from class: com.zalsavel.mangarock.android.lib.viewer.MDPhotoViewerDiscoveryPage.1
        @Override // android.os.Handler
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                ViewerHolder holder = (ViewerHolder) msg.obj;
                holder.handler.sendEmptyMessage(4);
            }
        }
    };
    /**
     * These defaults hold only until updateViewSize runs in inflateRootView. After that they hold
     * the screen size in the page's orientation minus the banner height.
     */
    public int viewWidth = 200;
    public int viewHeight = 300;
    public Bitmap placeholderBitmap;
    public List<Manga> relatedMangaList;
    public ViewerHolder viewerHolder;
    public ViewGroup rootView;
    @Bind({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6})
    public List<ImageView> mImageViews;
    @Bind({R.id.txt_count})
    public TextView mTxtCount;
    @Bind({R.id.btn_view_similar_manga})
    TextView btnViewSimilarManga;
    /**
     * Holds the last orientation seen as a Configuration value; 2 (landscape) selects the _land
     * layout and the landscape padding rule.
     */
    private int orientation;
    private int retryCount;
    private ViewerArgs args;

    public MDPhotoViewerDiscoveryPage(ViewerConfig config, ViewerArgs args, ViewerHolder viewerHolder) {
        super(config, BasePhotoViewerPage.getPageType());
        this.viewerHolder = viewerHolder;
        this.args = args;
        this.orientation = App2.instance.appComponent.getContext().getResources().getConfiguration().orientation;
        this.retryCount = 6;
        inflateRootView();
    }

    public static BitmapRegionDecoder getRegionDecoder() {
        return null;
    }

    /**
     * Screen.width and Screen.height may come in either orientation, so the short and long sides
     * are reassigned by this.orientation. Example: Screen 1920x1080 in portrait gives width 1080
     * and height 1920, and a 150 px banner ad makes the height 1770. Without a holder or viewer,
     * no banner is subtracted.
     */
    private void updateViewSize() {
        int width = Screen.width;
        int height = Screen.height;
        int shortSize = Math.min(width, height);
        int longSize = Math.max(width, height);
        if (this.orientation == 2) {
            width = longSize;
            height = shortSize;
        } else {
            width = shortSize;
            height = longSize;
        }
        if (this.viewerHolder != null && this.viewerHolder.viewer != null) {
            PhotoViewer viewer = this.viewerHolder.viewer;
            int bannerHeight = viewer.bannerAd == null ? 0 : viewer.bannerAd.getHeight();
            height -= bannerHeight;
        }
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Recursively sums getLeft() up the parent chain until the parent is stopView. child must lie
     * inside stopView, because every parent on the way is cast to View.
     */
    private int getLeftRelativeTo(View child, View stopView) {
        if (child.getParent() == stopView) {
            return child.getLeft();
        }
        return child.getLeft() + getLeftRelativeTo((View) child.getParent(), stopView);
    }

    public static void logError(Throwable throwable) {
        LOG.error(throwable, "Error on get related manga");
    }

    private void inflateRootView() {
        int tmpPadding;
        if (this.orientation == 2) {
            this.rootView = (ViewGroup) LayoutInflater.from(App2.instance.appComponent.getContext()).inflate(R.layout.view_viewer_discovery_page_land, null);
        } else {
            this.rootView = (ViewGroup) LayoutInflater.from(App2.instance.appComponent.getContext()).inflate(R.layout.view_viewer_discovery_page, null);
        }
        // Rebinding on every inflate points mImageViews, mTxtCount and btnViewSimilarManga at the
        // new layout's views, so later hit tests use the current layout.
        ButterKnife.bind(this, this.rootView);
        updateViewSize();
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(this.viewWidth, this.viewHeight);
        if (this.orientation == 2) {
            tmpPadding = 0;
            PhotoViewer photoViewer = this.viewerHolder.viewer;
            if (photoViewer.actionBar != null) {
                MDPhotoViewerActionBar mDPhotoViewerActionBar = photoViewer.actionBar;
                tmpPadding = mDPhotoViewerActionBar.container == null ? 0 : mDPhotoViewerActionBar.container.getHeight();
            }
            // In landscape only a third of the action bar container height becomes top padding,
            // e.g. 168 px becomes 56. In portrait the full height is used.
            int tmpPadding2 = tmpPadding / 3;
            this.rootView.setPadding(0, tmpPadding2, 0, 0);
        } else {
            int tmpPadding3 = 0;
            PhotoViewer photoViewer2 = this.viewerHolder.viewer;
            if (photoViewer2.actionBar != null) {
                MDPhotoViewerActionBar mDPhotoViewerActionBar2 = photoViewer2.actionBar;
                tmpPadding3 = mDPhotoViewerActionBar2.container == null ? 0 : mDPhotoViewerActionBar2.container.getHeight();
            }
            this.rootView.setPadding(0, tmpPadding3, 0, 0);
        }
        this.rootView.setLayoutParams(params);
        ViewGroup viewGroup = this.rootView;
        // Exact measure specs (the EXACTLY mode value) force the root to viewWidth by viewHeight.
        // Measuring and laying out here gives the children real bounds for getViewWidth,
        // getViewHeight and the touch hit tests.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.viewWidth, 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(this.viewHeight, 1073741824);
        viewGroup.measure(makeMeasureSpec, makeMeasureSpec2);
        ViewGroup viewGroup2 = this.rootView;
        int measuredWidth = this.rootView.getMeasuredWidth();
        viewGroup2.layout(0, 0, measuredWidth, this.rootView.getMeasuredHeight());
        // The related-manga fetch restarts on every inflate, including after an orientation
        // change, and the subscriber is given this page.
        Observable<List<Manga>> fetchRelatedManga = RepositoryManager.getInstance().getSearchRepository().fetchRelatedManga(false, this.args.mangaId);
        Observable o = fetchRelatedManga.compose(Rx.transformer());
        o.subscribe(new RelatedMangaSubscriber(this));
    }

    private int getTopRelativeTo(View child, View stopView) {
        if (child.getParent() == stopView) {
            return child.getTop();
        }
        return child.getTop() + getTopRelativeTo((View) child.getParent(), stopView);
    }

    /**
     * Builds view's rectangle in rootView coordinates from its own left and top plus the offsets
     * of each ancestor below rootView. right and bottom come from its current size.
     */
    private Rect getBoundsRelativeTo(View view, ViewGroup rootView) {
        Rect rect = new Rect();
        rect.left = view.getParent() == rootView ? view.getLeft() : view.getLeft() + getLeftRelativeTo((View) view.getParent(), rootView);
        rect.top = view.getParent() == rootView ? view.getTop() : view.getTop() + getTopRelativeTo((View) view.getParent(), rootView);
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    /**
     * resetPage from the base page runs first and the layout is then marked dirty. The actual
     * redraw is left to the delayed holder message.
     */
    public void refreshView() {
        resetPage();
        // Replace any pending redraw request with one sent to the viewer after a second
        if (messageHandler.hasMessages(1)) {
            messageHandler.removeMessages(1);
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = this.viewerHolder;
        messageHandler.sendMessageDelayed(msg, 1000L);
        this.rootView.forceLayout();
        LOG.debug("invalidate", new Object[0]);
    }

    /**
     * Passes the current mangaId under the key manga_id, then finishes the viewer activity after
     * starting the new one.
     */
    private void openRelatedMangaActivity() {
        BaseActivity activity = this.viewerHolder.viewer;
        Serializable[] extras = {"manga_id", this.args.mangaId};
        Intent intent = new Intent(activity, YouMayLikeActivity.class);
        intent.putExtras(BundleUtils.toBundle(extras));
        activity.startActivity(intent);
        this.viewerHolder.viewer.finish();
    }

    @Override
    public final boolean isDualPage() {
        return false;
    }

    @Override
    public final Deferred.Promise<BitmapRegionDecoder> loadRegionDecoder(boolean localOnly) {
        return Deferreds.empty();
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        LOG.debug("onOrientationChanged: %s - %s", Integer.valueOf(orientation), Integer.valueOf(this.orientation));
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.retryCount = 6;
            inflateRootView();
            refreshView();
        }
    }

    @Override
    public final int getViewHeight() {
        return this.rootView.getMeasuredHeight();
    }

    @Override
    public final boolean handleTouch(float downX, float downY, Rect rect, MotionEvent snapshot) {
        // Maps the touch from the displayed rect into rootView pixels by proportion. Example:
        // rect.left 100, rect.right 500, downX 300 and a 400 px wide root give x = 0.5 * 400 =
        // 200.
        float x = ((downX - rect.left) / (rect.right - rect.left)) * this.rootView.getWidth();
        float y = ((downY - rect.top) / (rect.bottom - rect.top)) * this.rootView.getHeight();
        for (ImageView t : this.mImageViews) {
            // Visibility 8 is View.GONE, so hidden thumbnails are skipped. The first hit consumes
            // the touch.
            if (t.getVisibility() != 8 && getBoundsRelativeTo(t, this.rootView).contains((int) x, (int) y)) {
                openRelatedMangaActivity();
                return true;
            }
        }
        if (getBoundsRelativeTo(this.btnViewSimilarManga, this.rootView).contains((int) x, (int) y)) {
            openRelatedMangaActivity();
            return true;
        }
        return super.handleTouch(downX, downY, rect, snapshot);
    }

    @Override
    public final int getViewWidth() {
        return this.rootView.getMeasuredWidth();
    }

    @Override
    public final Deferred.Promise<Bitmap> loadPageBitmap(int quality, boolean localOnly) {
        return new PageBitmapLoader(this);
    }
}
