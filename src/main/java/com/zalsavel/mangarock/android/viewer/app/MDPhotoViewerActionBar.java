/*
 * Builds and runs the photo viewer's top bar. The constructor inflates the bar into the given
 * RelativeLayout and binds its toolbar, chapter label and progress bar. It then picks slide
 * animations and a top margin by API level and device type, and hooks up the navigation icon and
 * menu. show and hide slide the container in and out, and each does nothing when the container's
 * visibility already matches. Menu clicks go to the ActionBarCallbacks in callbacks, while
 * updateProgress and updateRightMargin adjust the bar during reading.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.R;

import zalsavel.ScreenUtils;
import zalsavel.Logger2;
import zalsavel.NavigationClickListener;
import zalsavel.Screen;

public class MDPhotoViewerActionBar implements Toolbar.OnMenuItemClickListener {

    private static final Logger2 LOG = Logger2.builder()
            .tag("PhotoViewer")
            .build();

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.chapter_name) public TextView mChapterName;
    @Bind(R.id.reader_progress_bar) ProgressBar mProgressBar;

    /**
     * Root of the inflated layout, already added to parentLayout; show and hide animate it and
     * treat its visibility as the bar's state.
     */
    public final LinearLayout container;
    public ActionBarCallbacks callbacks;

    private Animation showAnimation;
    private Animation hideAnimation;
    private PhotoViewer viewer;

    /**
     * Inflating with attachToRoot false lets parentLayout build RelativeLayout.LayoutParams for
     * the container, which updateRightMargin later casts to.
     */
    public MDPhotoViewerActionBar(PhotoViewer viewerActivity, PhotoViewer callbacks, RelativeLayout parentLayout) {
        this.callbacks = callbacks;
        this.viewer = viewerActivity;
        LayoutInflater inflater = (LayoutInflater) viewer.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(R.layout.view_reader_action_bar, parentLayout, false);
        parentLayout.addView(container);

        // Binding must come after inflation, since every @Bind view is looked up inside container.
        ButterKnife.bind(this, container);

        mToolbar.setNavigationIcon(R.drawable.ic_previous);
        mToolbar.setNavigationOnClickListener(NavigationClickListener.create(this));

        // On Jelly Bean and later, on non-tablets, the bar gets a top margin and a longer slide.
        // -1.25 starts it 1.25 of its own heights above its resting place, so an 80 px bar starts
        // 100 px up. The else branch uses exactly one height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !Screen.isTablet()) {
            showAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, -1.25f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            hideAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.25f
            );

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(container.getLayoutParams());
            // Add margin top.
            int resourceIdStatusBar = viewer.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no status_bar_height dimen, and 25 dp
            // is used instead.
            if (resourceIdStatusBar > 0) {
                params.topMargin = viewer.getResources().getDimensionPixelSize(resourceIdStatusBar);
            } else {
                params.topMargin = Screen.dpToPx(25);
            }
            container.setLayoutParams(params);
        } else {
            showAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            hideAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f
            );
        }

        showAnimation.setDuration(400);
        hideAnimation.setDuration(400);

        // Sets VISIBLE again when the slide actually begins.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The container becomes GONE only when the slide-out ends. hide has already marked it
        // INVISIBLE, so a show call during the slide still passes its visibility check.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewer.getWindow().setStatusBarColor(0xFF0B2537);
        }

        mToolbar.inflateMenu(R.menu.menu_photo_viewer);
        // Keeps the cmd_action_mode item of the menu just inflated, so this lookup must follow
        // inflateMenu.
        actionMenuItem = mToolbar.getMenu().findItem(R.id.cmd_action_mode);
        mToolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Cancels any running slide and rewinds the show animation so it can play again. It then makes
     * the bar visible before the slide starts.
     */
    public void show() {
        if (container.getVisibility() == View.VISIBLE) return;
        container.clearAnimation();
        showAnimation.reset();
        container.setVisibility(View.VISIBLE);
        container.startAnimation(showAnimation);
    }

    /**
     * The last setVisibility decides the result. Any value below 100, including 0 or negative
     * ones, leaves the bar VISIBLE, and 100 or more makes it GONE. For example, 40 shows the bar
     * at progress 40.
     */
    public void updateProgress(int progress) {
        if (progress <= 0) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    /**
     * In landscape with a navigation bar, the right margin equals that bar's width. In every other
     * case the margin is reset to 0.
     */
    public void updateRightMargin(int orientation, boolean adjust) {
        if (!adjust) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && ScreenUtils.hasNavigationBar()) {
            layoutParams.rightMargin = ScreenUtils.getNavigationBarWidth();
        } else {
            layoutParams.rightMargin = 0;
        }
        container.setLayoutParams(layoutParams);
    }

    /**
     * The container is marked INVISIBLE right after the slide starts. Its parent still draws it
     * while the animation runs, and the listener makes it GONE at the end.
     */
    public void hide() {
        if (container.getVisibility() != View.VISIBLE) return;
        container.clearAnimation();
        hideAnimation.reset();
        container.startAnimation(hideAnimation);
        container.setVisibility(View.INVISIBLE);
    }

    MenuItem actionMenuItem;

    /**
     * Routes the three known ids to onActionOne, onActionTwo and onActionThree and ignores any
     * other id. The callbacks' results are discarded, and false is always returned.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cmd_action_mode) {
            callbacks.onActionOne();
        } else if (id == R.id.cmd_action_category) {
            callbacks.onActionTwo();
        } else if (id == R.id.cmd_action_comments) {
            callbacks.onActionThree();
        }
        return false;
    }

    public interface ActionBarCallbacks {

        boolean onActionFour();

        boolean onActionOne();

        boolean onActionThree();

        boolean onActionTwo();
    }

}
