/*
 * Displays one artwork image as a page of the viewer, loading the URL from its arguments as a
 * bitmap through Glide into a zoomable image view. loadImage switches among three exclusive states
 * (image, progress spinner, error view), and the error view's retry calls it again. After the
 * bitmap is laid out, and again after each configuration change, the maximum zoom is set from how
 * the fitted image compares with the screen size. Taps on the page or the image ask the host
 * activity to toggle its toolbar, so the fragment depends on being attached to
 * ArtworkViewerActivity.
 */
package com.zalsavel.mangarock.android.manga_info.artwork_viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.TouchImageView;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.io.IOException;

import zalsavel.ArtworkViewerAltClickListener;
import zalsavel.ArtworkViewerClickListener;
import zalsavel.ArtworkViewerThirdClickListener;
import zalsavel.CacheIoException2;
import zalsavel.ErrorViewPresenter;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import zalsavel.Logger;
import zalsavel.NetworkUtils;

public class ArtworkViewerFragment extends BaseFragment {
  /**
   * Shared by all instances; the tag groups this fragment's URL and failure messages in the log.
   */
  static Logger logger = Logger.createLogger().tag("ARTWORK_FRAGMENT").reset();

  @Bind(R.id.image) TouchImageView mTouchImageView;
  @Bind(com.zalsavel.mangarock.android.app.R.id.loading) ProgressBar mProgressBar;
  @Bind(com.zalsavel.mangarock.android.app.R.id.error_view) ErrorView mErrorView;
  /**
   * Host context saved on attach; used to reach the activity's toolbar toggle and to build the
   * error presenter.
   */
  private Context context;
  private String imageUrl;

  /**
   * Puts the URL in the arguments bundle so it survives fragment recreation; onCreate reads it
   * back under the same key.
   */
  public static ArtworkViewerFragment newInstance(String imageUrl) {
    ArtworkViewerFragment artworkViewerFragment = new ArtworkViewerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("extra_url", imageUrl);
    artworkViewerFragment.setArguments(bundle);
    return artworkViewerFragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments set by newInstance; the key must match the one written there.
    imageUrl = getArguments().getString("extra_url");
    logger.warn(imageUrl);
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Bind view
    View view =
        inflater.inflate(com.zalsavel.mangarock.android.app.R.layout.v3_frag_artwork_viewer,
            container, false);
    ButterKnife.bind(this, view);

    // init image viewer

    loadImage();

    mErrorView.setOnTryAgainClickListener(new ArtworkViewerClickListener(this));

    // on touch the whole view to trigger toolbar show and hide
    view.setClickable(true);
    view.setOnClickListener(new ArtworkViewerThirdClickListener(this));

    // on tap on image to trigger toolbar show and hide for shorten tap action
    mTouchImageView.setOnClickListener(new ArtworkViewerAltClickListener(this));

    return view;
  }

  /**
   * Static handlers that take the fragment explicitly; retry reloads the same URL from the start.
   */
  public static void onTryAgainClick(ArtworkViewerFragment fragment, View view) {
    fragment.loadImage();
  }

  /**
   * The cast requires the host context to be ArtworkViewerActivity; any other host throws
   * ClassCastException.
   */
  public static void onRootClick(ArtworkViewerFragment fragment, View view) {
    ((ArtworkViewerActivity) fragment.context).toggleToolbar();
  }

  public static void onImageClick(ArtworkViewerFragment fragment, View view) {
    ((ArtworkViewerActivity) fragment.context).toggleToolbar();
  }

  private void loadImage() {
    // Shows only the spinner while loading, so a retry also hides an earlier error view.
    mTouchImageView.setVisibility(View.GONE);
    mProgressBar.setVisibility(View.VISIBLE);
    mErrorView.setVisibility(View.GONE);

    // Load the image as a bitmap
    DrawableTypeRequest<String> request =
        (DrawableTypeRequest<String>) Glide.with(this).from(String.class).load(imageUrl);
    // Loads into a Bitmap target so the image view gets the decoded bitmap, whose intrinsic size
    // the zoom calculation below reads.
    request.asBitmap()
        .into(new SimpleTarget<Bitmap>() {
          @Override public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            mTouchImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);

            mTouchImageView.setImageBitmap(bitmap);
            // The zoom limit needs the view's measured size, so it is computed on the next layout
            // pass; the listener removes itself so it runs once per load.
            mTouchImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override public void onGlobalLayout() {
                mTouchImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                try {
                  /* Calculate minimum scale */
                  int height = mTouchImageView.getHeight();
                  int width = mTouchImageView.getWidth();
                  int bmH = mTouchImageView.getDrawable().getIntrinsicHeight();
                  int bmW = mTouchImageView.getDrawable().getIntrinsicWidth();

                  float scaledHeight, scaledWidth;
                  // Cross-multiplying compares aspect ratios: the branch is true when the bitmap
                  // is no wider relative to its height than the view, so it is fitted to the
                  // view's height. A 1080 by 1920 view with an 800 by 600 bitmap gives 1,536,000
                  // against 648,000, which takes the width branch.
                  if (height * bmW <= width * bmH) {
                    scaledHeight = height;
                    // (a - 1) / b + 1 is integer ceiling division for positive values, so the
                    // fitted side is rounded up; a zero bitmap dimension makes it throw, and the
                    // catch then handles it.
                    scaledWidth = (height * bmW - 1) / bmH + 1;
                  } else {
                    scaledWidth = width;
                    // Example: a view width of 1080 and an 800 by 600 bitmap give (648000 - 1) /
                    // 800 + 1 = 810.
                    scaledHeight = (width * bmH - 1) / bmW + 1;
                  }

                  // Divides the screen size by the fitted size and keeps the larger ratio; a 1080
                  // by 1920 screen with the 1080 by 810 fit gives max(1920/810, 1080/1080) ≈ 2.37,
                  // the zoom at which the image covers the whole screen.
                  float minimumSacle = Math.max(
                      ((float) getResources().getDisplayMetrics().heightPixels / scaledHeight),
                      ((float) getResources().getDisplayMetrics().widthPixels / scaledWidth));
                  mTouchImageView.setMaxZoom(
                      minimumSacle);
                } catch (Exception e) {
                  // A missing drawable or a zero dimension ends up here, and the page switches to
                  // the error view.
                  logger.error(e, "set image failed");
                  mTouchImageView.setVisibility(View.GONE);
                  mProgressBar.setVisibility(View.GONE);
                  mErrorView.setVisibility(View.VISIBLE);
                }
              }
            });
          }

          @Override
          public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            logger.error(e, "load artwork failed");
            mTouchImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            // Handle error
            Exception exclude;
            // Offline failures are passed on as a CacheIoException2 wrapping an IOException and
            // others as a plain exception, so the presenter receives a different error type for
            // each case.
            if (!NetworkUtils.isOnline()) {
              exclude = new CacheIoException2(new IOException());
            } else {
              exclude = new Exception("Error");
            }
            new ErrorViewPresenter.Builder(context, mErrorView, exclude).presenter.showError();
          }
        });
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Repeats the load-time zoom calculation after the next layout, because a configuration change
    // such as rotation alters both the view and screen sizes; a missing drawable lands in the
    // catch and shows the error view.
    mTouchImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        mTouchImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        try {
            /* Calculate minimum scale */
          int height = mTouchImageView.getHeight();
          int width = mTouchImageView.getWidth();
          int bmH = mTouchImageView.getDrawable().getIntrinsicHeight();
          int bmW = mTouchImageView.getDrawable().getIntrinsicWidth();

          float scaledHeight, scaledWidth;
          if (height * bmW <= width * bmH) {
            scaledHeight = height;
            scaledWidth = (height * bmW - 1) / bmH + 1;
          } else {
            scaledWidth = width;
            scaledHeight = (width * bmH - 1) / bmW + 1;
          }

          float minimumSacle = Math.max(
              ((float) getResources().getDisplayMetrics().heightPixels / scaledHeight),
              ((float) getResources().getDisplayMetrics().widthPixels / scaledWidth));
          mTouchImageView.setMaxZoom(
              minimumSacle);
        } catch (Exception e) {
          logger.error(e, "set image failed");
          mTouchImageView.setVisibility(View.GONE);
          mProgressBar.setVisibility(View.GONE);
          mErrorView.setVisibility(View.VISIBLE);
        }
      }
    });
  }
}
