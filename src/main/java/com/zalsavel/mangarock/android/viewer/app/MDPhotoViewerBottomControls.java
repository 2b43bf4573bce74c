/*
 * Builds the photo viewer's bottom controls. The constructor inflates them into the given
 * RelativeLayout and binds the label and film-mode toggle. It then applies navigation-bar margins
 * and tells the listener the controls are ready, and only after that builds the slide-and-fade
 * animations. Clicks on prev, next and the film-mode container come through the ButterKnife binder
 * and go to BottomControlsListener; the container click does so by flipping the toggle.
 * setBottomMargin recomputes the margins for a given orientation, and hide slides the panel out.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.R;

import java.util.HashMap;
import java.util.Map;

import zalsavel.ScreenUtils;
import zalsavel.ErrorReporter;
import zalsavel.FilmModeCheckListener;
import zalsavel.Screen;

public class MDPhotoViewerBottomControls {

    /**
     * Static, so all instances share it; each constructor replaces the 48 dp default with the
     * platform's navigation_bar_height when that dimen exists.
     */
    private static int navigationBarHeight = Screen.dpToPx(48);
    private static int fallbackHeight = Screen.dpToPx(42);
    public BottomControlsListener listener;
    PhotoViewer photoViewer;
    ViewGroup controlsView;
    @Bind(R.id.bottom_label) TextView mBottomLabel;
    @Bind(R.id.film_mode) ToggleButton mFilmModeButton;
    ViewGroup parentLayout;
    boolean filmModeChecking = false;
    Map<View, Boolean> checkStates = new HashMap<>();
    AnimationSet showAnimation;
    private boolean isInverted;
    private AnimationSet hideAnimation;
    private Boolean adjustForNavBar = false;

    /**
     * adjustNavBar must be stored before setBottomMargin runs below, because that call reads
     * adjustForNavBar.
     */
    public MDPhotoViewerBottomControls(PhotoViewer listener, PhotoViewer viewerActivity, RelativeLayout relativeLayout, boolean inverted, boolean adjustNavBar) {
        int resourceId = viewerActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = viewerActivity.getResources().getDimensionPixelSize(resourceId);
        }

        adjustForNavBar = adjustNavBar;
        isInverted = inverted;
        this.listener = listener;
        this.parentLayout = relativeLayout;
        this.photoViewer = viewerActivity;


        LayoutInflater inflater = (LayoutInflater) viewerActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controlsView = (ViewGroup) inflater.inflate(R.layout.view_reader_bottom_controls, parentLayout, false);
        ButterKnife.bind(this, controlsView);
        relativeLayout.addView(controlsView);

        // An undefined orientation takes the non-landscape branch: the bottom margin comes from
        // ScreenUtils and the right margin is 0.
        setBottomMargin(Configuration.ORIENTATION_UNDEFINED);
        mFilmModeButton.setOnCheckedChangeListener(FilmModeCheckListener.create(this));

        // The listener hears the controls are ready before the animations exist, so hide must not
        // be called from inside onControlsReady.
        this.listener.onControlsReady();

        // AnimationSet(true) makes both parts share one interpolator. The slide starts one of the
        // panel's own heights below its place, so a 120 px panel starts 120 px down, while it
        // fades in from transparent.
        showAnimation = new AnimationSet(true);
        showAnimation.addAnimation(new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        ));
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ErrorReporter.report("bottom y = %s", controlsView.getY());
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAnimation.addAnimation(new AlphaAnimation(0f, 1f));
        showAnimation.setDuration(400);


        // Mirrors the show set: slides down one height while fading out, over 400 ms.
        hideAnimation = new AnimationSet(true);
        hideAnimation.addAnimation(new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        ));
        hideAnimation.addAnimation(new AlphaAnimation(1f, 0f));

        hideAnimation.setDuration(400);
    }


    /**
     * Flipping the toggle fires the checked-change listener set in the constructor, so a tap on
     * the container acts like a tap on the toggle.
     */
    @OnClick(R.id.film_mode_container)
    public void onFilmContainerClicked(View view) {
        mFilmModeButton.setChecked(!mFilmModeButton.isChecked());
    }

    @OnClick(R.id.prev)
    public void onPrevClicked(View view) {
        listener.onPrevious();
    }

    @OnClick(R.id.next)
    public void pnNextClicked(View view) {
        listener.onNext();
    }

    /**
     * No-op unless adjustNavBar was true. In landscape with a navigation bar, the bottom margin is
     * 0 and the right margin is that bar's width. Otherwise the panel sits above the bar by
     * ScreenUtils' height for the given orientation.
     */
    public void setBottomMargin(int orientation) {
        if (!adjustForNavBar) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlsView.getLayoutParams();
        // Aligning to the bottom, left and right parent edges pins the panel along the bottom
        // across the full width before the margins apply.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && ScreenUtils.hasNavigationBar()) {
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = ScreenUtils.getNavigationBarWidth();
        } else {
            layoutParams.bottomMargin = ScreenUtils.getNavigationBarHeight(orientation);
            layoutParams.rightMargin = 0;
        }
        controlsView.setLayoutParams(layoutParams);
    }

    /**
     * Repeated calls do nothing once the panel is INVISIBLE. The parent keeps drawing it while the
     * slide-out runs, even though it is marked INVISIBLE at once.
     */
    public void hide() {
        if (controlsView.getVisibility() == View.INVISIBLE) return;
        controlsView.clearAnimation();
        hideAnimation.reset();
        controlsView.startAnimation(hideAnimation);
        controlsView.setVisibility(View.INVISIBLE);
    }

    /**
     * Notify the viewer its controls have been ready
     */
    public interface BottomControlsListener {
        /**
         * Called once per instance, from the constructor.
         */
        void onControlsReady();

        void onPrevious();

        boolean isFilmMode();

        void onFilmModeChanged(boolean isFilmMode);

        void onNext();
    }
}
