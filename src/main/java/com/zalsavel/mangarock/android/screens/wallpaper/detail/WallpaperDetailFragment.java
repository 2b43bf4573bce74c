/*
 * Shows one wallpaper, picked by position from the WallpaperHelper list, in a zoomable image view
 * inside WallpaperDetailActivity. onCreateView binds the views, wires a zoom listener that hides
 * or shows the activity's toolbar and bottom bar, and starts loadWallpaper, which subscribes to
 * the store's saveWallpaper stream. The static loadBitmap fetches either a preview through a
 * callable or a full image through saveWallpaper, a flatMap and a map over the cache path. Results
 * land in onBitmapLoaded or an error handler, which toggle the image, the loading view and the
 * error view. Every subscription goes into one CompositeDisposable that onDestroy clears before
 * recycling the held bitmaps.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.WallpaperStore;
import zalsavel.RxTransformers;
import zalsavel.WallpaperCallable;
import zalsavel.WallpaperBooleanFunction;
import zalsavel.WallpaperFloatFunction;
import zalsavel.Logger;
import zalsavel.WallpaperDetailViewCallbacks;
import zalsavel.WallpaperDetailClickListener2;
import zalsavel.WallpaperBitmapConsumer;
import zalsavel.WallpaperBooleanConsumer;
import zalsavel.WallpaperDetailErrorConsumer3;
import zalsavel.WallpaperDetailLoadErrorConsumer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

import android.content.Context;
import android.view.ViewTreeObserver;

public class WallpaperDetailFragment extends BaseFragment {

	static final Logger LOG = Logger.createLogger().tag("WallpaperDetailFragment").reset();
	@Inject
	public WallpaperStore mPurchaseRepository;
	/**
	 * Whichever bitmaps onBitmapLoaded last stored; onDestroy recycles both, so they stay null
	 * until a load succeeds.
	 */
	Bitmap previewBitmap = null;
	Bitmap fullBitmap = null;
	View rootView;
	@Bind(R.id.imgWallpaperPreview)
	TouchImageView imgWallpaperPreview;
	@Bind(R.id.error_view)
	ErrorView mErrorView;
	/**
	 * Holds the subscriptions from loadWallpaper and loadBitmap so onDestroy can dispose them
	 * together.
	 */
	private CompositeDisposable subscriptions = new CompositeDisposable();
	private Wallpaper wallpaper;

	public static WallpaperDetailFragment newInstance(int position) {
		WallpaperDetailFragment frag = new WallpaperDetailFragment();
		Bundle args = new Bundle();
		// loadWallpaper reads this key back to index WallpaperHelper's wallpaper list, so position
		// must be a valid index there.
		args.putInt("mPosition", position);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run here, because onCreateView calls loadWallpaper, which needs
		// mPurchaseRepository.
		AppComponentHolder.instance.appInjector.inject(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_wallpaper_detail, container, false);
		ButterKnife.bind(this, v);
		rootView = v;
		mErrorView.setOnTryAgainClickListener(new WallpaperDetailClickListener2(this));

		imgWallpaperPreview.setOnZoomListener(new WallpaperDetailViewCallbacks() {
			@Override
			public void onShow() {
				WallpaperDetailActivity activity = (WallpaperDetailActivity) getActivity();
				activity.mViewPager.setDisableSwipe(true);
				activity.mBottomBarContainer.setVisibility(View.GONE);
				activity.mToolbar.setVisibility(View.GONE);
			}

			@Override
			public void onHide() {
				WallpaperDetailActivity activity = (WallpaperDetailActivity) getActivity();
				activity.mViewPager.setDisableSwipe(false);
				activity.mBottomBarContainer.setVisibility(View.VISIBLE);
				activity.mToolbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onRetry() {
				WallpaperDetailActivity activity = (WallpaperDetailActivity) getActivity();
				activity.mBottomBarContainer.setVisibility(View.GONE);
				activity.mToolbar.setVisibility(View.GONE);
			}
		});

		loadWallpaper();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		subscriptions.clear();
		WallpaperHelper.getInstance().recycleBitmap(fullBitmap);
		WallpaperHelper.getInstance().recycleBitmap(previewBitmap);
	}

	void loadWallpaper() {
		wallpaper = WallpaperHelper.getInstance().wallpapers.get(getArguments().getInt("mPosition"));
		// wallpaper is kept in a field because loadBitmap later reads it from the fragment.
		Observable<Boolean> saveWallpaperObservable = mPurchaseRepository.saveWallpaper(wallpaper);
		Observable rxObservable = saveWallpaperObservable.compose(RxTransformers.getComputationTransformer());

		// Saving runs through the computation transformer, and the result is delivered while the
		// fragment's lifecycle allows (bindToLifecycle).
		Disposable disposable = rxObservable.compose(bindToLifecycle()).subscribe(new WallpaperBooleanConsumer(this), new WallpaperDetailErrorConsumer3(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
		// Without this add, onDestroy's clear would not dispose the subscription.
		subscriptions.add(disposable);
	}

	public static void onTryAgainClicked(WallpaperDetailFragment wallpaperDetailFragment, View view) {
		wallpaperDetailFragment.retry();
	}

	/**
	 * Returns the screen to its loading state, then subscribes again; the new subscription joins
	 * the same composite.
	 */
	public final void retry() {
		imgWallpaperPreview.setVisibility(View.GONE);
		rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		mErrorView.setVisibility(View.GONE);
		loadWallpaper();
	}


	public static void loadBitmap(WallpaperDetailFragment wallpaperDetailFragment, boolean isFull) {
		Observable bitmapObservable;
		if (isFull) {
			WallpaperHelper helper = WallpaperHelper.getInstance();
			Wallpaper wallpaper = wallpaperDetailFragment.wallpaper;
			String wallpaperPath = WallpaperHelper.getInstance().getCachePath(wallpaper);
			// The extra flatMap arguments (no error delay, unbounded concurrency, default buffer
			// size) match the plain flatMap overload.
			Observable purchaseObservable = helper.purchaseRepository.saveWallpaper(wallpaper)
					.flatMap(new WallpaperBooleanFunction(helper, wallpaper), false, Integer.MAX_VALUE, Observable.bufferSize());
			WallpaperFloatFunction mapper = new WallpaperFloatFunction(wallpaperPath);
			// apply the global assembly hook, if one is set
			// Same as the standard assembly hook path, applied only when a hook is registered.
			bitmapObservable = purchaseObservable.map(mapper);
		} else {
			WallpaperHelper helper = WallpaperHelper.getInstance();
			Wallpaper wallpaper = wallpaperDetailFragment.wallpaper;
			bitmapObservable = Observable.fromCallable(new WallpaperCallable(helper, wallpaper));
		}
		// This chain is not composed with bindToLifecycle as in loadWallpaper; only
		// subscriptions.clear in onDestroy disposes it.
		Disposable disposable = bitmapObservable.compose(RxTransformers.getComputationTransformer())
				.subscribe(new WallpaperBitmapConsumer(wallpaperDetailFragment, isFull), new WallpaperDetailLoadErrorConsumer(wallpaperDetailFragment), Functions.EMPTY_ACTION, Functions.emptyConsumer());
		wallpaperDetailFragment.subscriptions.add(disposable);
	}


	public static void onBitmapLoadError(WallpaperDetailFragment wallpaperDetailFragment, Throwable throwable) {
		wallpaperDetailFragment.imgWallpaperPreview.setVisibility(View.GONE);
		wallpaperDetailFragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
		wallpaperDetailFragment.mErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Storing the bitmap by kind lets onDestroy recycle it later.
	 */
	public static void onBitmapLoaded(WallpaperDetailFragment fragment, boolean isFull, Bitmap bitmap) {
		if (isFull) {
			fragment.fullBitmap = bitmap;
		} else {
			fragment.previewBitmap = bitmap;
		}
		fragment.imgWallpaperPreview.setVisibility(View.VISIBLE);
		fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
		fragment.mErrorView.setVisibility(View.GONE);
		fragment.imgWallpaperPreview.setImageBitmap(bitmap);
		// View and drawable sizes are read only after a layout pass; the listener removes itself
		// first, so it runs once per loaded bitmap.
		fragment.imgWallpaperPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				fragment.imgWallpaperPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				try {
					int imageHeight = fragment.imgWallpaperPreview.getHeight();
					int imageWidth = fragment.imgWallpaperPreview.getWidth();
					int drawableHeight = fragment.imgWallpaperPreview.getDrawable().getIntrinsicHeight();
					int drawableWidth = fragment.imgWallpaperPreview.getDrawable().getIntrinsicWidth();


					float targetHeight;
					float targetWidth;
					// Cross-multiplying compares aspect ratios without division: true when the
					// view is relatively taller than the image, so the image fits the width.
					if (imageHeight * drawableWidth > imageWidth * drawableHeight) {
						targetWidth = imageWidth;
						// (a - 1) / b + 1 is integer ceiling division; for a 1080x1920 view and a
						// 1000x500 drawable, targetWidth is 1080 and targetHeight is 539999 / 1000
						// + 1 = 540.
						targetHeight = (imageWidth * drawableHeight - 1) / drawableWidth + 1;
					} else {
						targetHeight = imageHeight;
						targetWidth = (imageHeight * drawableWidth - 1) / drawableHeight + 1;
					}

					// The larger screen-to-fitted-size ratio lets zoom fill the screen in both
					// directions; with a 1080x1920 screen and the 1080x540 fit above, maxZoom is
					// max(1920/540, 1080/1080), about 3.56.
					float maxZoom = Math.max(fragment.getResources().getDisplayMetrics().heightPixels / targetHeight, fragment.getResources().getDisplayMetrics().widthPixels / targetWidth);
					fragment.imgWallpaperPreview.setMaxZoom(maxZoom);

					WallpaperDetailActivity activity = (WallpaperDetailActivity) fragment.getActivity();
					activity.mViewPager.setDisableSwipe(false);
					activity.mBottomBarContainer.setVisibility(View.VISIBLE);
					activity.mToolbar.setVisibility(View.VISIBLE);
					// The usable height is the screen height minus the status bar (when the system
					// dimen resolves to a positive id) and minus the two app dimens.
					int height = fragment.getResources().getDisplayMetrics().heightPixels;

					Context context = (WallpaperDetailActivity) fragment.getActivity();
					int resourceId = context.getResources().getIdentifier("status_bar_height",
							"dimen", "android");
					if (resourceId > 0) {
						height -= context.getResources().getDimensionPixelSize(resourceId);
					}
					height -= fragment.getResources().getDimensionPixelSize(R.dimen.common_dimen_68dp);
					height -= fragment.getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
					// When the fitted image is taller than the usable height, minZoom drops below
					// 1 so it can shrink to fit; for example, usable 1600 and targetHeight 1920
					// give about 0.83. Otherwise it stays 1, and resetZoom applies the new limit.
					if (height < targetHeight) {
						float minZoom = height / targetHeight;
						fragment.imgWallpaperPreview.setMinZoom(minZoom);

						fragment.imgWallpaperPreview.resetZoom();
					} else {
						float minZoom = 1;
						fragment.imgWallpaperPreview.setMinZoom(minZoom);
						fragment.imgWallpaperPreview.resetZoom();
					}

				} catch (Exception e) {
					LOG.error(e, "set image failed");
					fragment.imgWallpaperPreview.setVisibility(View.GONE);
					fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
					fragment.mErrorView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Same view state as onBitmapLoadError: image and loading view hidden, error view shown with
	 * its try-again action.
	 */
	public static void onWallpaperLoadError(WallpaperDetailFragment wallpaperDetailFragment, Throwable throwable) {
		wallpaperDetailFragment.imgWallpaperPreview.setVisibility(View.GONE);
		wallpaperDetailFragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
		wallpaperDetailFragment.mErrorView.setVisibility(View.VISIBLE);
	}
}
