package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import zalsavel.RxTransformers;
import zalsavel.WallpaperDetailPageListenerConsumer;
import zalsavel.WallpaperPageConsumer;

/**
 * The detail screen's page listener: a page becoming current becomes the current wallpaper and
 * chooses the bottom bar.
 */
public final class WallpaperPageChangeListener implements ViewPager.OnPageChangeListener {
      public final WallpaperDetailActivity this$0;

      public WallpaperPageChangeListener(WallpaperDetailActivity activity) {
        this$0 = activity;
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Uses bitmaps the page has already loaded to choose the bar without a query. A full bitmap
      // means unlocked. A preview alone means locked. Otherwise the purchase state is fetched.
      @Override public void onPageSelected(int position) {
        this$0.currentWallpaper = WallpaperHelper.getInstance().wallpapers.get(position);
        WallpaperDetailFragment f = this$0.getCurrentFragment();
        boolean isLoadingShown = f.rootView.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
        if (!isLoadingShown && f.fullBitmap != null) {
          // already loaded -> show unlocked UI
          WallpaperDetailActivity.refreshBottomBar(this$0, true);
          return;
        }
        if (!isLoadingShown && f.previewBitmap != null) {
          // already loaded -> show locked UI
          WallpaperDetailActivity.refreshBottomBar(this$0, false);
          return;
        }
        Observable<Boolean> purchaseState = this$0.mPurchaseRepository.saveWallpaper(this$0.currentWallpaper);
        Observable boundState = purchaseState.compose(RxLifecycleAndroid.bindFragment(this$0.getCurrentFragment().lifecycle()));
        boundState.compose(RxTransformers.getComputationTransformer())
            .subscribe(new WallpaperPageConsumer(this, position), new WallpaperDetailPageListenerConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
}
