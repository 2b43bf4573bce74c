/*
 * Keeps ad holders for one activity in three lists: pending (filled by requestAd via createAd),
 * loaded (exposed through getLoadedAds and consumed by loadNext) and ready (added by addReady,
 * taken first-in first-out by pollReady). Subclasses supply creation, loading, destruction and the
 * activity each holder belongs to. Before lists are read or counted, holders whose isReady() is
 * true are pruned. The activity is held weakly, so new requests stop once it is collected or
 * finishing.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdQueue<T extends AdHolder> {
  private final List<T> loadedAds = new ArrayList<>();
  private final List<T> pendingAds = new ArrayList<>();
  final List<T> readyAds = new ArrayList<>();
  protected Runnable nextRunnable;
  Runnable onRefreshRunnable;
  WeakReference<AppCompatActivity> activityRef;
  String placementId;
  private int maxCount = 1;

  public AdQueue(AppCompatActivity activity, int maxCount, String placementId) {
    this.activityRef = new WeakReference<>(activity);
    this.maxCount = maxCount;
    this.placementId = placementId;
    if (!isEnabled()) return;
    removeForActivity(activity, loadedAds);
    removeForActivity(activity, readyAds);
    removeForActivity(activity, pendingAds);
  }

  /**
   * Matches by identity, not equals; any exception, such as an element that is not an AdHolder, is
   * swallowed and ends the scan early.
   */
  protected static void removeAdsFor(List ads, Object object) {
    try {
      for (Iterator iterator = ads.iterator(); iterator.hasNext(); ) {
        AdHolder ad = (AdHolder) iterator.next();
        if (ad != null && ad.getAd() == object) {
          iterator.remove();
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Drops each holder whose isReady() returns true, so the lists keep only holders for which it is
   * false; a null list or null entries are skipped.
   */
  @SuppressWarnings("unchecked") private static void removeExpired(List adList) {
    if (adList != null) {
      try {
        Iterator iterator = adList.iterator();
        while (iterator.hasNext()) {
          AdHolder adHolder = (AdHolder) iterator.next();
          if (adHolder != null && adHolder.isReady()) {
            iterator.remove();
          }
        }
      } catch (Exception ignored) {
      }
    }
  }

  protected abstract AppCompatActivity activityFor(T t);

  /**
   * Walks backwards so remove(i) never shifts an index still to be visited. Holders of the given
   * activity are kept and all others are destroyed and then removed; with a null activity every
   * holder goes, which is how clearAll empties the queue. An exception is printed and stops the
   * walk.
   */
  private void removeForActivity(AppCompatActivity activity, List<T> adList) {
    try {
      for (int i = adList.size() - 1; i >= 0; --i) {
        T adHolder = adList.get(i);
        if (activity != null && activityFor(adHolder) == activity) continue;
        destroy(adHolder);
        adList.remove(i);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected abstract void destroy(T t);

  /**
   * Stores the runnable for runNext, then hands the oldest surviving loaded holder to load(); with
   * two loaded holders that both report isReady(), both are pruned and false is returned.
   */
  public boolean loadNext(Runnable runnable) {
    nextRunnable = runnable;
    removeExpired(loadedAds);
    if (!loadedAds.isEmpty()) {
      load(loadedAds.remove(0));
      return true;
    }
    return false;
  }

  protected abstract void load(T t);

  public final void clearAll() {
    removeForActivity(null, pendingAds);
    removeForActivity(null, loadedAds);
    removeForActivity(null, readyAds);
  }

  protected final void addReady(T t) {
    // Duplicates, judged by equals, are ignored, so a holder is queued at most once.
    if (!(readyAds.contains(t))) readyAds.add(t);
  }

  protected final T pollReady() {
    removeExpired(readyAds);
    return readyAds.isEmpty() ? null : readyAds.remove(0);
  }

  public int getLoadedCount() {
    removeExpired(loadedAds);
    return loadedAds.size();
  }

  /**
   * A null result from createAd is not queued.
   */
  protected final void requestAd() {
    AppCompatActivity activity = activityRef != null ? activityRef.get() : null;
    if (activity != null && !activity.isFinishing()) {
      T t = createAd(activity, placementId);
      if (t != null) pendingAds.add(t);
    }
  }

  protected abstract T createAd(Activity activity, String placementId);

  public abstract String getAdType();

  protected boolean isEnabled() {
    return true;
  }

  public final int getMaxCount() {
    return maxCount;
  }

  /**
   * Returns the live list, so changes the caller makes change the queue.
   */
  public final List<T> getLoadedAds() {
    removeExpired(loadedAds);
    return loadedAds;
  }

  public final List<T> getPendingAds() {
    removeExpired(pendingAds);
    return pendingAds;
  }

  public final void runNext() {
    if (nextRunnable != null) nextRunnable.run();
  }

  protected final void runRefresh() {
    if (onRefreshRunnable != null) onRefreshRunnable.run();
  }

  public final AppCompatActivity getActivity() {
    return activityRef != null ? activityRef.get() : null;
  }
}
