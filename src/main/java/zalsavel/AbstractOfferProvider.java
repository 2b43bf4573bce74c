/*
 * Base for offerwall providers: it keeps the callbacks passed to the three setters and a weak
 * reference to the activity from init, and posts all outgoing notifications through runOnUi so
 * that they run on the main thread. destroy() posts a ReadyRunnable when a reporter is set, then
 * queries the pack count on a computation scheduler. onPackCount and onPackCountError turn a
 * fetched count or error into tasks that call the notify methods.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.lang.ref.WeakReference;

public abstract class AbstractOfferProvider implements AdProvider {
  private static final Logger logger = Logger.createLogger().tag("OfferProvider");

  protected AdRewardListener callback;
  protected AdProviderCallback listener;
  protected OfferwallCallback reporter;

  protected WeakReference<Activity> activityRef;
  /**
   * Resolved from the app-wide injector while the instance is being constructed, so that holder
   * must be populated before any subclass is created.
   */
  WallpaperStore counter = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;

  @Override public void requestContent() {

  }

  @Override public void init(final Activity activity) {
    activityRef = new WeakReference<Activity>(activity);
  }

  /**
   * Final, so subclasses cannot skip the pack-count query; the ReadyRunnable is only posted when a
   * reporter is registered.
   */
  @Override public final void destroy() {
    if (reporter != null) {
      runOnUi(new ReadyRunnable(this));
    }

    // Fetch the pack count and report it to the listeners
    counter
        .getPackCount()
        .compose(RxTransformers.getComputationTransformer())
        .subscribe(new IntegerConsumer(this), new ErrorConsumer5(this));
  }

  @Override
  public final void setRewardListener(AdRewardListener callback) {
    this.callback = callback;
  }

  @Override public final void setCallback(AdProviderCallback listener) {
    this.listener = listener;
  }

  @Override public final void setListener(OfferwallCallback listener) {
    this.reporter = listener;
  }

  public void onPause(Activity activity) {

  }

  public void onResume(Activity activity) {

  }

  public void onCreate(Activity activity) {

  }

  public void onDestroy(Activity activity) {

  }

  @Override public final String getName() {
    return networkType().value;
  }

  protected abstract NetworkType networkType();

  /**
   * Uses the activity's own UI thread while it is alive and not finishing; a cleared reference or
   * a finishing activity falls back to a main-looper Handler, so the runnable still reaches the
   * main thread.
   */
  protected final void runOnUi(Runnable runnable) {
    if (activityRef != null
        && activityRef.get() != null
        && !activityRef.get().isFinishing()) {
      activityRef.get().runOnUiThread(runnable);
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }

  void notifyOpened() {
    reporter.onOpened();
  }

  /**
   * count is unboxed, so it must not be null. With a reporter set, even a count of 0 closes the
   * offerwall; a count of 3 with a listener set also posts a RewardTask, while 0 posts none.
   */
  void onPackCount(Integer count) {
    if (reporter != null) {
      runOnUi(new CompleteOfferTask(this, count));
    }
    if (count.intValue() > 0 && listener != null) {
      runOnUi(new RewardTask(this, count));
    }
  }

  void onPackCountError(Throwable e) {
    if (reporter != null) {
      runOnUi(new FailOfferTask(this, e));
    }
  }

  /**
   * Dereferences reporter without a null check, so it must only run once a reporter has been set.
   */
  void notifyFailed(Throwable e) {
    reporter.onError(e.getMessage());
  }

  /**
   * The count is not forwarded; the reporter is only told that the offerwall closed.
   */
  void notifyCompleted(Integer count) {
    reporter.onClosed();
  }

  /**
   * listener must be set before this runs.
   */
  void notifyReward(Integer count) {
    listener.onRewardGranted(count.intValue());
  }
}
