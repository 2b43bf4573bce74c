/*
 * Runs the wallpaper detail screen: a pager of wallpaper pages with a bottom bar that is either
 * locked (unlock for rocks) or unlocked (set or save). The starting list comes from the
 * WallpaperHelper singleton, and the page shown first matches the "id" extra. Repository calls run
 * as Rx observables bound to the activity lifecycle. Their results come back through the static
 * methods that take the activity as THIS, which then update dialogs, the bottom bar and the
 * current WallpaperDetailFragment. An unlock goes from a balance check, to a confirm dialog, to a
 * purchase, then to a download dialog. Set and save each first make sure the full image is cached
 * and the storage permission is granted.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.DetailCompletionCallback;
import zalsavel.Logger;
import zalsavel.RxTransformers;
import zalsavel.ThemeStyles;
import zalsavel.WallpaperPage;
import zalsavel.PositionHolder;
import zalsavel.WallpaperDetailPagerAdapter;
import zalsavel.WallpaperStore;
import zalsavel.UserAccountManager;
import zalsavel.AnalyticsLogger;
import zalsavel.PrefUtils;
import zalsavel.SpannableUtils;
import zalsavel.WallpaperDetailActivityErrorConsumer;
import zalsavel.WallpaperDetailBooleanConsumer;
import zalsavel.WallpaperDetailClickListener;
import zalsavel.WallpaperDetailDialogCancelListener;
import zalsavel.WallpaperDetailDialogListener;
import zalsavel.WallpaperDetailDialogListener2;
import zalsavel.WallpaperDetailDialogPositiveListener;
import zalsavel.WallpaperDetailErrorConsumer;
import zalsavel.WallpaperDetailErrorConsumer2;
import zalsavel.WallpaperDetailErrorHandler;
import zalsavel.WallpaperDetailFinishCallback;
import zalsavel.WallpaperDetailLoadAction;
import zalsavel.WallpaperDetailLogErrorConsumer;
import zalsavel.WallpaperDetailPageConsumer;
import zalsavel.WallpaperDetailPageCountConsumer;
import zalsavel.WallpaperDetailPageSetter;
import zalsavel.WallpaperDetailProgressConsumer;
import zalsavel.WallpaperDetailRequestClickListener;
import zalsavel.WallpaperDetailRunnable;
import zalsavel.WallpaperDetailStarter;
import zalsavel.WallpaperDetailTask;
import zalsavel.WallpaperDetailUpdater;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.AlertDialog;

/**
 * Wallpaper Detail
 */

public class WallpaperDetailActivity extends BaseActivity {
  /**
   * One shared tagged logger, used by logError to record failures that are not shown to the user.
   */
  private static final Logger logger = Logger.createLogger().tag("Wallpaper").reset();

  @Inject public UserAccountManager mAccountRepository;
  @Inject public WallpaperStore mPurchaseRepository;
  @Bind(R.id.wallpaper_view_pager) public DisableSwipeViewPager mViewPager;
  @Bind(com.zalsavel.mangarock.android.R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.wallpaper_detail_locked) View mBottomBarLocked;
  @Bind(R.id.wallpaper_detail_unlocked) View mBottomBarUnlocked;
  @Bind(R.id.wallpaper_bottom_bar_container) View mBottomBarContainer;
  @Bind(R.id.btn_Unlock_for_rock) Button mButtonUnlockForRock;
  /**
   * Holds the helper's list while the earn-more screen (request 16) is open, so onActivityResult
   * can write it back to the helper.
   */
  private List<Wallpaper> wallpapers;
  /**
   * Collects each wallpaper bought during this visit. onDestroy posts it as a sticky event if it
   * is non-empty.
   */
  private List<Wallpaper> unlockedWallpapers = new ArrayList<>();
  /**
   * True only for theme value 1. Any other stored value uses the light check icon in the
   * saved/done HUD.
   */
  private boolean darkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
  Wallpaper currentWallpaper;
  private WallpaperDetailPagerAdapter pagerAdapter;
  /**
   * Kept so the download dialog's cancel button can dispose the running download.
   */
  private Disposable downloadDisposable;

  /**
   * The adapter's fragment list is indexed by the pager position, so this returns whichever page
   * is on screen.
   */
  WallpaperDetailFragment getCurrentFragment() {
    return (WallpaperDetailFragment) pagerAdapter.fragments.get(mViewPager.getCurrentItem());
  }

  /**
   * Takes the wallpaper id from the launching intent and returns its position in the list. It
   * falls back to 0 when the list is null, the id is empty, or no entry matches. For example, with
   * ids [a, b, c] and extra "b" it returns 1.
   */
  private int findWallpaperIndex(List<Wallpaper> wallpapers) {
    String id = getIntent().getStringExtra("id");
    if (wallpapers == null || TextUtils.isEmpty(id)) return 0;

    int size = wallpapers.size();
    for (int i = 0; i < size; i++) {
      Wallpaper w = wallpapers.get(i);
      if (id.equals(w.getId())) return i;
    }
    return 0;
  }

  /**
   * Makes the balance container visible and prints the count as text. A null value would print as
   * "null".
   */
  private void showRockAmount(Integer reactCoins) {
    findViewById(R.id.container_wallpaper_rocks_amount).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.text_wallpaper_rocks_amount)).setText(reactCoins + "");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Back from the earn-more screen: restore the saved list, redraw the pages and re-query the
    // purchase state, since the balance may have changed.
    if (requestCode == 16) {
      WallpaperHelper.getInstance().wallpapers = wallpapers;
      mViewPager.getAdapter().notifyDataSetChanged();
      refreshUnlockState();
    } else if (requestCode == 9
        && mAccountRepository.isGuest() && mAccountRepository.isEmailVerified()) {
      mViewPager.getAdapter().notifyDataSetChanged();
      refreshUnlockState();
      EventBus.getDefault().postSticky(new PositionHolder());
    }
  }

  @Override public void onStart() {
    super.onStart();
    // onStart runs after onCreate, so this replaces the immersive flags set in onCreate with the
    // non-immersive set each time the screen starts.
    applyImmersiveUi(false);
  }

  @Override public void onDestroy() {
    try {
      // Detaching the adapter is attempted before teardown, and any exception it throws is ignored
      // so destruction continues.
      if (mViewPager != null) mViewPager.setAdapter(null);
    } catch (Exception e) {
    }
    boolean isEmpty = unlockedWallpapers == null || unlockedWallpapers.size() == 0;
    if (!isEmpty) {
      EventBus.getDefault().postSticky(new WallpaperPage(unlockedWallpapers));
    }
    super.onDestroy();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The theme is applied after super.onCreate but before setContentView, so the inflated views
    // pick it up.
    setTheme(ThemeStyles.getThemeRes(true));
    setContentView(R.layout.activity_wallpaper_detail);
    ButterKnife.bind(this);

    // Injection must finish before refreshUnlockState below, which uses both repositories.
    AppComponentHolder.instance.appInjector.inject(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    applyImmersiveUi(true);

    // The toolbar is pushed below the status bar. If the platform dimension is missing,
    // getIdentifier returns 0 and the top margin stays 0.
    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    layoutParams.setMargins(0, resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0, 0, 0);
    mToolbar.setLayoutParams(layoutParams);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_10p));
    }

    List<Wallpaper> loadedWallpapers = WallpaperHelper.getInstance().wallpapers;
    // With nothing to show the activity closes at once. The return skips pager setup, which would
    // otherwise index an empty list.
    if (loadedWallpapers == null || loadedWallpapers.size() == 0) {
      finish();
      return;
    }
    // currentWallpaper has to be set before refreshUnlockState, which passes it to the repository
    // and later reads its price.
    currentWallpaper = loadedWallpapers.get(findWallpaperIndex(loadedWallpapers));
    refreshUnlockState();

    pagerAdapter = new WallpaperDetailPagerAdapter(getSupportFragmentManager());
    // Keeps one page on each side alive, so neighbouring fragments stay in the adapter's list.
    mViewPager.setOffscreenPageLimit(1);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setCurrentItem(findWallpaperIndex(loadedWallpapers));
    mViewPager.addOnPageChangeListener(new WallpaperPageChangeListener(this));
    mButtonUnlockForRock.setOnClickListener(new WallpaperDetailClickListener(this));
  }

  public static void onUnlockClick(WallpaperDetailActivity THIS, View view) {
    THIS.onUnlockButtonClick();
  }

  public static void refreshBottomBar(WallpaperDetailActivity THIS, boolean isPurchased) {
    THIS.updateBottomBar(isPurchased);
  }

  /**
   * Three cases: a non-guest account gets a dialog that leads to the account screen; a guest whose
   * email is not verified is sent straight to the account screen with request code 9. Otherwise
   * the balance is fetched, but only when the current page has finished loading. Its result
   * arrives through checkUnlockPrice or onLoadFailure.
   */
  private void onUnlockButtonClick() {
    if (!mAccountRepository.isGuest()) {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
      builder.setTitle(builder.getContext().getText(R.string.download_error_No_account_title));
      builder.setMessage(builder.getContext().getText(R.string.dialog_no_account_wallpaper_message));
      DialogInterface.OnClickListener continueListener = new WallpaperDetailDialogCancelListener(this);
      builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), continueListener);
      builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
      builder.show();
    } else if (!mAccountRepository.isEmailVerified()) {
      startActivityWithArgs(9, MRCloudReactNativeActivity.class, new Serializable[0]);
    } else {
      WallpaperDetailFragment f = getCurrentFragment();
      boolean isLoading = f.rootView.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
      if (!isLoading) {
        Observable<Integer> rocks = mPurchaseRepository.getSyncVersion();
        Observable boundRocks = rocks.compose(bindToLifecycle());
        boundRocks.compose(RxTransformers.getComputationTransformer())
            .subscribe(new WallpaperDetailPageSetter(this), new WallpaperDetailErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }
    }
  }

  public static void onOpenAccountClick(WallpaperDetailActivity THIS, DialogInterface dialog, int which) {
    THIS.startActivityWithArgs(9, MRCloudReactNativeActivity.class, new Serializable[0]);
  }

  public static void checkUnlockPrice(WallpaperDetailActivity THIS, Integer balance) {
    THIS.showUnlockDialog(balance);
  }

  public static void onLoadFailure(WallpaperDetailActivity THIS, Throwable error) {
    THIS.showErrorDialog();
  }

  /**
   * The comparison is strict. With balance 50 and price 50 the confirm dialog opens, while balance
   * 49 offers "Get more".
   */
  private void showUnlockDialog(Integer rocks) {
    if (rocks.intValue() < currentWallpaper.getPrice()) {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
      builder.setTitle(builder.getContext().getText(R.string.download_error_Not_enough_rocks_title));
      builder.setMessage(builder.getContext().getText(R.string.wallpaper_Not_enough_rocks_message));
      DialogInterface.OnClickListener getMoreListener = new WallpaperDetailDialogListener2(this);
      builder.setPositiveButton(builder.getContext().getText(R.string.common_Get_more), getMoreListener);
      builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
      builder.show();
    } else {
      int price = currentWallpaper.getPrice();
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
      builder.setTitle(builder.getContext().getText(R.string.wallpaper_Confirm_unlock_title));
      // The price is formatted into the confirmation message.
      String message = getString(R.string.wallpaper_Confirm_unlock_message, Integer.valueOf(price));
      builder.setMessage(message);
      DialogInterface.OnClickListener unlockListener = new WallpaperDetailDialogPositiveListener(this);
      builder.setPositiveButton(builder.getContext().getText(R.string.wallpaper_Unlock), unlockListener);
      builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
      builder.show();
    }
  }

  /**
   * startActivityForResult returns immediately. The list captured next is what onActivityResult
   * restores when request 16 comes back.
   */
  public static void onEarnMoreRocksClick(WallpaperDetailActivity THIS, DialogInterface dialog, int which) {
    THIS.startActivityForResult(EarnMoreRockReactActivity.newIntent(THIS, null), 16);
    THIS.wallpapers = WallpaperHelper.getInstance().wallpapers;
  }

  public static void onConfirmUnlockClick(WallpaperDetailActivity THIS, DialogInterface dialog, int which) {
    THIS.unlockCurrentWallpaper();
  }

  /**
   * Shows a loading dialog and starts the purchase for currentWallpaper. The result goes to
   * onUnlockSuccess or onUnlockError, and each of them dismisses that dialog.
   */
  private void unlockCurrentWallpaper() {
    showLoadingDialog(null, getString(R.string.common_Loading), false, null);
    Observable<Integer> unlock = mPurchaseRepository.getWallpaperId(currentWallpaper);
    Observable scheduledUnlock = unlock.compose(RxTransformers.getComputationTransformer());
    scheduledUnlock.compose(bindToLifecycle())
        .subscribe(new WallpaperDetailPageCountConsumer(this), new WallpaperDetailActivityErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * After a purchase, the download dialog opens with no completion callback, so only the preview
   * is refreshed. The wallpaper is also remembered for the sticky event posted in onDestroy.
   */
  public static void onUnlockSuccess(WallpaperDetailActivity THIS, Integer result) {
    AnalyticsLogger.logWppPurchaseWallpaper(THIS.currentWallpaper.getId(), THIS.currentWallpaper.getPrice(),
        THIS.getIntent().getBooleanExtra("targeted", false));
    THIS.dismissLoadingDialog();
    THIS.showDownloadDialog(null);
    THIS.unlockedWallpapers.add(THIS.currentWallpaper);
  }

  public static void onUnlockError(WallpaperDetailActivity THIS, Throwable error) {
    THIS.dismissLoadingDialog();
    THIS.showErrorDialog();
  }

  /**
   * Both bars are hidden until the purchase-state query answers, so neither state is shown while
   * it is still pending.
   */
  private void refreshUnlockState() {
    mBottomBarLocked.setVisibility(View.GONE);
    mBottomBarUnlocked.setVisibility(View.GONE);

    Observable<Boolean> purchaseState = mPurchaseRepository.saveWallpaper(currentWallpaper);
    Observable boundState = purchaseState.compose(bindToLifecycle());
    boundState.compose(RxTransformers.getComputationTransformer())
        .subscribe(new WallpaperDetailBooleanConsumer(this), new WallpaperDetailErrorConsumer2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Each page view is logged with its purchase state and the "location" and "targeted" extras
   * before the bar is updated.
   */
  public static void onPurchaseStateChanged(WallpaperDetailActivity THIS, Boolean isPurchased) {
    Boolean purchased = (Boolean) isPurchased;
    AnalyticsLogger.logWppViewWallpaperDetail(THIS.currentWallpaper.getId(), purchased.booleanValue(),
        THIS.getIntent().getStringExtra("location"), THIS.getIntent().getBooleanExtra("targeted", false));
    THIS.updateBottomBar(purchased.booleanValue());
  }

  /**
   * A failed purchase-state lookup is treated as locked.
   */
  public static void onPurchaseStateError(WallpaperDetailActivity THIS, Throwable error) {
    THIS.updateBottomBar(false);
  }

  /**
   * In the locked state, verified guest accounts get the unlock button aligned to the end with
   * their rock balance fetched beside it. Other accounts get the button centred and the balance
   * hidden. The label shows the price with an inline rock icon when the price is above 0, and the
   * free text when it is 0 or less.
   */
  private void updateBottomBar(boolean isPurchased) {
    if (isPurchased) {
      // unlocked state
      mBottomBarLocked.setVisibility(View.GONE);
      mBottomBarUnlocked.setVisibility(View.VISIBLE);
    } else {
      // locked state
      mBottomBarLocked.setVisibility(View.VISIBLE);
      mBottomBarUnlocked.setVisibility(View.GONE);

      if (mAccountRepository.isEmailVerified() && mAccountRepository.isGuest()) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mButtonUnlockForRock.getLayoutParams();
        layoutParams.gravity = Gravity.END;
        mButtonUnlockForRock.setLayoutParams(layoutParams);
        // show reactCoins collected
        Observable<Integer> rocks = mPurchaseRepository.getSyncVersion();
        Observable boundRocks = rocks.compose(bindToLifecycle());
        boundRocks.compose(RxTransformers.getComputationTransformer())
            .subscribe(new WallpaperDetailPageConsumer(this),
                WallpaperDetailLogErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
      } else {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mButtonUnlockForRock.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        mButtonUnlockForRock.setLayoutParams(layoutParams);
        findViewById(R.id.container_wallpaper_rocks_amount).setVisibility(View.GONE);
      }
      if (currentWallpaper.getPrice() > 0) {
        // The "rock" token in the formatted text is where the small rock drawable is placed.
        SpannableStringBuilder text = SpannableUtils.createTextWithImage(
            this,
            getString(R.string.wallpaper_Unlock_For_Rock, currentWallpaper.getPrice()),
            "rock",
            R.drawable.v3_vector_ic_rock_small);
        mButtonUnlockForRock.setText(text);
      } else {
        String text = getString(R.string.wallpaper_Unlock_For_Free);
        mButtonUnlockForRock.setText(text);
      }
    }
  }

  public static void showRockAmount(WallpaperDetailActivity THIS, Integer balance) {
    THIS.showRockAmount((Integer) balance);
  }

  public static void logError(Throwable error) {
    logger.error((Throwable) error, ((Throwable) error).getMessage());
  }

  private void showErrorDialog() {
    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
    builder.setTitle(builder.getContext().getText(R.string.error_some_thing_wrong_title));
    builder.setMessage(builder.getContext().getText(R.string.error_some_thing_wrong_message));
    builder.setPositiveButton(builder.getContext().getText(R.string.common_DONE), null);
    builder.show();
  }

  /**
   * The bar switches to unlocked first. The dialog cannot be dismissed by back or an outside tap,
   * so only the cancel button, the error path or completion closes it. Progress, error and
   * completion are handled by updateDownloadProgress, onDownloadError and onDownloadSuccess.
   */
  private void showDownloadDialog(final DetailCompletionCallback callback) {
    updateBottomBar(true);
    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
    builder.setCancelable(false);
    AlertDialog d = builder.create();
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_wallpaper, null);
    d.setView(view);
    d.show();
    // The progress views are looked up only after show(), once the set view is attached to the
    // dialog.
    ProgressBar progressBar = (ProgressBar) d.findViewById(com.zalsavel.mangarock.android.R.id.progressBar);
    TextView tvProgress = (TextView) d.findViewById(R.id.progress);

    Observable<Float> download = WallpaperHelper.getInstance().observeDownload(currentWallpaper);
    Observable scheduledDownload = download.compose(RxTransformers.getComputationTransformer());
    downloadDisposable = scheduledDownload.compose(bindToLifecycle())
        .subscribe(new WallpaperDetailProgressConsumer(this, progressBar, tvProgress), new WallpaperDetailErrorConsumer(this, d),
            new WallpaperDetailLoadAction(this, d, callback), Functions.emptyConsumer());

    // The cancel button stops the download, closes the dialog and reloads the page.
    View.OnClickListener listener = new WallpaperDetailRequestClickListener(this, d);
    d.findViewById(com.zalsavel.mangarock.android.R.id.cancel_button).setOnClickListener(listener);
  }

  /**
   * Progress arrives as a fraction and is truncated to a whole percent. For example, 0.376 becomes
   * 37 and is shown as both the bar value and the label.
   */
  public static void updateDownloadProgress(WallpaperDetailActivity THIS, ProgressBar progressBar, TextView tvProgress, Float progress) {
    int percent = (int) (((Float) progress).floatValue() * 100.0F);
    progressBar.setIndeterminate(false);
    progressBar.setProgress(percent);
    tvProgress.setText(THIS.getString(R.string.download_percent, Integer.valueOf(percent)));
  }

  public static void onDownloadError(WallpaperDetailActivity THIS, AlertDialog d, Throwable error) {
    d.dismiss();
    AlertDialog.Builder errorBuilder = DialogHelper.createThemedBuilder(THIS);
    errorBuilder.setTitle(errorBuilder.getContext().getText(R.string.common_Error));
    errorBuilder.setMessage(errorBuilder.getContext().getText(R.string.wallpaper_download_error_message));
    DialogInterface.OnClickListener retryListener = new WallpaperDetailDialogListener(THIS);
    errorBuilder.setPositiveButton(errorBuilder.getContext().getText(R.string.common_DONE), retryListener);
    errorBuilder.setCancelable(true);
    errorBuilder.show();
  }

  /**
   * Puts the current page back into its loading state (preview and error hidden, spinner shown)
   * and starts its load again.
   */
  public static void onRetryLoadClick(WallpaperDetailActivity THIS, DialogInterface di, int which) {
    di.dismiss();
    WallpaperDetailFragment f = THIS.getCurrentFragment();
    f.imgWallpaperPreview.setVisibility(View.GONE);
    f.rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    f.mErrorView.setVisibility(View.GONE);
    f.loadWallpaper();
  }

  /**
   * The cached file is decoded again so the page can show the full image. If decoding yields null,
   * the page is left as it is, but the callback still runs.
   */
  public static void onDownloadSuccess(WallpaperDetailActivity THIS, AlertDialog d, DetailCompletionCallback callback) {
    d.dismiss();
    Bitmap bitmap = BitmapFactory.decodeFile(WallpaperHelper.getInstance().getCachePath(THIS.currentWallpaper));
    WallpaperDetailFragment f = THIS.getCurrentFragment();
    if (f != null && bitmap != null) {
      WallpaperDetailFragment.onBitmapLoaded(f, true, bitmap);
    }
    if (callback != null) {
      callback.onComplete();
    }
  }

  /**
   * Disposing first stops any further progress or completion callbacks. The page is reloaded only
   * if the dialog was still open, so a click after it has closed changes nothing.
   */
  public static void onDownloadCancel(WallpaperDetailActivity THIS, AlertDialog d, View v) {
    if (THIS.downloadDisposable != null) THIS.downloadDisposable.dispose();
    if (d.isShowing()) {
      d.dismiss();
      WallpaperDetailFragment f = THIS.getCurrentFragment();
      f.imgWallpaperPreview.setVisibility(View.GONE);
      f.rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
      f.mErrorView.setVisibility(View.GONE);
      f.loadWallpaper();
    }
  }

  /**
   * Request code 1123 matches the branch in onRequestPermissionsResult that calls saveWallpaper.
   * If the permission is denied, nothing happens.
   */
  private void requestSavePermission() {
    int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
          1123);
    } else {
      saveWallpaper();
    }
  }

  private void saveWallpaper() {
    AnalyticsLogger.logWppUnlockedWallpaperAction(currentWallpaper.getId(), "save", getIntent().getBooleanExtra("targeted", false));
    // The exported path becomes the DATA column of a new MediaStore row, titled with the wallpaper
    // name. A failed export shows the error dialog.
    String cachePath;
    try {
      cachePath = WallpaperHelper.getInstance().exportToGallery(currentWallpaper);
    } catch (RuntimeException e) {
      showErrorDialog();
      return;
    }
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.ImageColumns.TITLE, currentWallpaper.getName());
    values.put(MediaStore.Images.ImageColumns.DESCRIPTION, getString(R.string.wallpaper_Wallpaper_by_manga_rock));
    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
    values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, currentWallpaper.getId());
    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, getString(R.string.actionbar_title_Wallpapers));
    values.put(MediaStore.Images.ImageColumns.DATA, cachePath);
    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    // The HUD icon follows the theme chosen when the activity was created.
    int hud_check_res = darkTheme ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light;
    showProgressDialog(getResources().getDrawable(hud_check_res), getString(R.string.hud_saved), true);
  }

  /**
   * Request code 13123 leads back to setWallpaper once read access is granted.
   */
  private void requestSetPermission() {
    int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE },
          13123);
    } else {
      setWallpaper();
    }
  }

  private void setWallpaper() {
    AnalyticsLogger.logWppUnlockedWallpaperAction(currentWallpaper.getId(), "set_wallpaper", getIntent().getBooleanExtra("targeted", false));
    // Any failure while resolving the path, building the MediaStore URI or starting the system
    // crop screen falls through to the catch branch.
    try {
      String cachePath = WallpaperHelper.getInstance().getCachePath(currentWallpaper);
      Uri imgUri = findOrInsertMediaUri(cachePath);
      Intent intent = WallpaperManager.getInstance(this).getCropAndSetWallpaperIntent(imgUri);
      startActivity(new Intent(intent));
    } catch (Exception e) {
      // crop intent unavailable: set the bitmap directly in the background
      showLoadingDialog(null, getString(R.string.common_Loading), false, null);
      new Thread(new WallpaperDetailUpdater(this)).start();
    }
  }

  /**
   * Uses the full bitmap when it is loaded and the preview otherwise. Both outcomes are handed to
   * runOnUiThread, so this can run on the worker thread without touching views there.
   */
  public static void applyAsWallpaper(WallpaperDetailActivity THIS) {
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(THIS);
      WallpaperDetailFragment f = THIS.getCurrentFragment();
      wallpaperManager.setBitmap(f.fullBitmap != null ? f.fullBitmap : f.previewBitmap);
      THIS.runOnUiThread(new WallpaperDetailRunnable(THIS));
    } catch (Exception ex) {
      THIS.runOnUiThread(new WallpaperDetailStarter(THIS));
    }
  }

  /**
   * Skipped when the activity is finishing, so no dialog is shown on a screen that is closing.
   */
  public static void onSaveSuccess(WallpaperDetailActivity THIS) {
    if (!THIS.isFinishing()) {
      THIS.dismissLoadingDialog();
      int hud_check_res = THIS.darkTheme ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light;
      THIS.showProgressDialog(THIS.getResources().getDrawable(hud_check_res), THIS.getString(R.string.common_DONE), false);
    }
  }

  public static void onSaveError(WallpaperDetailActivity THIS) {
    if (!THIS.isFinishing()) {
      THIS.dismissLoadingDialog();
      THIS.showErrorDialog();
    }
  }

  /**
   * Returns the content URI of the MediaStore row whose DATA equals the path, inserting a row if
   * none exists. For example, a match with _ID 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
   * If the insert returns null, the wallpaper is exported again and the loop retries with the new
   * path. It returns null once export gives back the same path or the path is empty.
   */
  private Uri findOrInsertMediaUri(String path) {
    Uri imgUri = null;
    while (true) {
      ContentResolver contentResolver = getContentResolver();
      Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
              { MediaStore.Images.ImageColumns._ID },
          MediaStore.Images.ImageColumns.DATA + "=? ",
          new String[] { path }, null);
      if (cursor != null && cursor.moveToFirst()) {
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        cursor.close();
        imgUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        return imgUri;
      }
      if (cursor != null) {
        cursor.close();
      }
      if (path.isEmpty()) return imgUri;

      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, path);
      values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");

      imgUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      if (imgUri != null) {
        return imgUri;
      }
      String newPath = WallpaperHelper.getInstance().exportToGallery(currentWallpaper);
      // The loop only continues when export produced a different path, which stops it from
      // repeating the same failed insert.
      if (newPath.equals(path)) {
        return null;
      }
      path = newPath;
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1123) {
      // An empty result array, which a cancelled request can produce, is treated as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        saveWallpaper();
      }
    } else if (requestCode == 13123) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        setWallpaper();
      }
    }
  }

  private boolean isWallpaperCached() {
    boolean result = false;
    WallpaperDetailFragment f = getCurrentFragment();
    if (f != null) {
      String path = WallpaperHelper.getInstance().getCachePath(currentWallpaper);
      File file = new File(path);
      // Counts as cached only when the file is on disk and the page has already decoded the full
      // bitmap. A preview alone is not enough.
      result = file.exists() & (f.fullBitmap != null);
    }
    return result;
  }

  /**
   * The layout always extends under the system bars. The hide-bars flags are added only when
   * immersive mode is asked for. On M and later, the light-status-bar flag is set only for theme
   * value 0.
   */
  private void applyImmersiveUi(boolean enableImmersive) {
    int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    if (enableImmersive) {
      flag |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int theme = PrefUtils.getInt("app-theme-config-value", 0);
      boolean light = theme == 0;
      if (light) flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    getWindow().getDecorView().setSystemUiVisibility(flag);
  }

  /**
   * Taps are ignored while the current page is still loading. An uncached image is downloaded
   * first, and the callback passed to the dialog lets the action continue after the download.
   */
  @OnClick(R.id.btn_wallpaper_set_wallpaper) public void onButtonSetWallpaperClick() {
    WallpaperDetailFragment f = getCurrentFragment();
    boolean isLoading = f.rootView.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
    if (!isLoading) {
      if (isWallpaperCached()) requestSetPermission();
      else showDownloadDialog(new WallpaperDetailTask(this));
    }
  }

  public static void retryRequestSet(WallpaperDetailActivity THIS) {
    THIS.requestSetPermission();
  }

  /**
   * Follows the same rules as the set button, but ends in a save to the gallery.
   */
  @OnClick(R.id.btn_wallpaper_save) public void onButtonSaveWallpaperClick() {
    // is loading?
    WallpaperDetailFragment f = getCurrentFragment();
    boolean isLoading = f.rootView.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
    if (!isLoading) {
      if (isWallpaperCached()) requestSavePermission();
      else showDownloadDialog(new WallpaperDetailFinishCallback(this));
    }
  }

  public static void retryRequestSave(WallpaperDetailActivity THIS) {
    THIS.requestSavePermission();
  }
}
