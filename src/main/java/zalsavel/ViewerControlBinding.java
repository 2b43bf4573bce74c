/*
 * Exposes the viewer's control layout as public final fields so callers can reach each part
 * directly after inflation. These include the top, bottom, ads, webtoon and trouble-shoot bars,
 * the overlay and shadow views, the containers and the page number and title text. Its only
 * variable is a LiveData alpha, set through the abstract setter. The superclass is given a single
 * observed slot for it.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.control.bar.ViewerAdsBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerBottomBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTopBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTroubleShootBar;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerWebtoonBar;
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

public abstract class ViewerControlBinding extends ViewDataBinding {
    public final AnimatedImageView animateOutId;
    public final RelativeLayout rootLayout;
    public final View overLay;
    public final ViewerAdsBar adsBar;
    public final ViewerBottomBar bottomBar;
    public final View shadowView;
    public final FrameLayout viewerContainer;
    public final View overlayView;
    public final FrameLayout topBarContainer;
    public final TextView pageNumberText;
    public final TextView titleText;
    public final ViewerTroubleShootBar troubleShootBar;
    public final ViewerTopBar topBar;
    public final ViewerWebtoonBar webtoonBar;
    // variables
    protected MutableLiveData<Float> alphaLiveData;

    // ====== Constructors ======

    protected ViewerControlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AnimatedImageView animateOutId
        , RelativeLayout rootLayout
        , View overLay
        , ViewerAdsBar adsBar
        , ViewerBottomBar bottomBar
        , View shadowView
        , FrameLayout viewerContainer
        , View overlayView
        , FrameLayout topBarContainer
        , TextView pageNumberText
        , TextView titleText
        , ViewerTroubleShootBar troubleShootBar
        , ViewerTopBar topBar
        , ViewerWebtoonBar webtoonBar
        ) {
        // One observed slot, for the alpha LiveData. The assignments that follow only store the
        // views found in the layout.
        super(bindingComponent, root, 1);
        this.animateOutId = animateOutId;
        this.rootLayout = rootLayout;
        this.overLay = overLay;
        this.adsBar = adsBar;
        this.bottomBar = bottomBar;
        this.shadowView = shadowView;
        this.viewerContainer = viewerContainer;
        this.overlayView = overlayView;
        this.topBarContainer = topBarContainer;
        this.pageNumberText = pageNumberText;
        this.titleText = titleText;
        this.troubleShootBar = troubleShootBar;
        this.topBar = topBar;
        this.webtoonBar = webtoonBar;
    }

    // ====== Methods ======

    public abstract void setAlphaLiveData(MutableLiveData<Float> alphaLiveData);
}
