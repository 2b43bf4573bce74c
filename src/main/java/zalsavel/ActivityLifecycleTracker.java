/*
 * Registers once as the application's activity lifecycle callback and does two jobs. It derives
 * foreground and background moves from resume and pause, using a delayed PauseTimeoutRunnable so
 * that switching between activities does not count as leaving the app, and tells each
 * AppLifecycleListener. It also gives every activity except BootstrapActivity two
 * CompositeDisposable sets keyed by class name: one filled on create and disposed on destroy, one
 * filled on start and disposed on stop. install must run before getInstance or
 * hasActiveScreenName.
 */
package zalsavel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks activity lifecycle and subscribes to updates from the model registry
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  protected static final Logger logger = Logger.createLogger()
      .tag("AppLifecycleCallback")
      .reset();

  public static final String CLASS_NAME = ActivityLifecycleTracker.class.getName();

  /**
   * Subscriptions disposed when an activity is destroyed
   */
  private Map<String, CompositeDisposable> createdSubscriptions = new HashMap<>();

  /**
   * Subscriptions disposed when an activity is stopped
   */
  private Map<String, CompositeDisposable> startedSubscriptions = new HashMap<>();

  private static ActivityLifecycleTracker sInstance;

  /**
   * Stays true from a resume until PauseTimeoutRunnable finds the app still paused after the
   * delay; a false-to-true change on resume is what fires onEnterForeground.
   */
  boolean isForeground = false;
  /**
   * Set on every pause and cleared on every resume; PauseTimeoutRunnable reads it to tell a real
   * move to background from an activity switch.
   */
  boolean isPaused = true;
  private Handler handler = new Handler();
  /**
   * The single pending pause check, kept so that a later resume or pause can cancel it before it
   * fires.
   */
  private Runnable pauseRunnable;

  /**
   * The first call creates the singleton and registers it with the application; later calls ignore
   * their argument and return the same instance.
   */
  public static ActivityLifecycleTracker install(Application application) {
    if (sInstance == null) {
      if (sInstance == null) {
        sInstance = new ActivityLifecycleTracker();
        application.registerActivityLifecycleCallbacks(sInstance);
      }
    }
    return sInstance;
  }

  public static ActivityLifecycleTracker getInstance() {
    if (sInstance == null) {
      throw new IllegalStateException(
          "AppLifecycleCallback is not initialised - invoke at least once with parameterised init/get");
    } else {
      return sInstance;
    }
  }

  /**
   * Simple class name of the screen treated as active; hasActiveScreenName reports whether it
   * holds non-empty text.
   */
  public String activeScreenName;
  /**
   * Returns false with no name set, true for any activity while the name is BootstrapActivity's,
   * and otherwise compares simple names: with "MainActivity" set, an activity of class
   * a.b.MainActivity matches and a.b.OtherActivity does not.
   */
  public final boolean isActiveScreen(Activity activity) {
    if (activeScreenName == null) {
      return false;
    }
    if(activeScreenName.equals(BootstrapActivity.class.getSimpleName())) {
    	return true;
    }
    return activity.getClass().getSimpleName().equals(sInstance.activeScreenName);
  }

  public static boolean hasActiveScreenName() {
    String name = sInstance.activeScreenName;
    return name != null && !"".equals(name);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    isPaused = false;
    // Read before isForeground is set, so only the first resume after a completed move to
    // background notifies listeners.
    boolean wasBackground = !isForeground;
    isForeground = true;
    // Cancelling the pending pause check keeps a quick pause followed by a resume, such as moving
    // to another activity, from reporting background.
    if (pauseRunnable != null) {
      handler.removeCallbacks(pauseRunnable);
    }

    if (wasBackground) {
      for (AppLifecycleListener listener : listeners) {
        // Each listener gets its own try, so one throwing listener does not stop the rest from
        // being notified.
        try {
          listener.onEnterForeground();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Copy-on-write, so listeners can be added or removed while a notification loop iterates.
   */
  public List<AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();

  public static interface AppLifecycleListener {
    void onEnterBackground();

    void onEnterForeground();
  }

  @Override
  public void onActivityPaused(Activity activity) {
    isPaused = true;
    if (pauseRunnable != null) {
      handler.removeCallbacks(pauseRunnable);
    }
    // Example: a pause at t=0 schedules the check for t=500 ms; if the next activity resumes at
    // t=200 ms the check is removed and nothing fires, otherwise background is reported at t=500
    // ms.
    handler.postDelayed(pauseRunnable  = new PauseTimeoutRunnable(this), 500);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (activity instanceof BootstrapActivity) {
      return;
    }
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    ProgressDialogRunnable progressDialogRunnable = new ProgressDialogRunnable(activity);
    InitialSyncHelper initialSyncHelper = new InitialSyncHelper(activity,
                                                                progressDialogRunnable);
    // The sync-event subscription lives until the activity is destroyed.
    compositeDisposable.add(initialSyncHelper.subscribeToSyncEvents());
    // Creates the shared registry lazily if nothing has set it yet.
    if (ModelRegistry.INSTANCE_HOLDER == null) {
      ModelRegistry.INSTANCE_HOLDER = new ModelRegistry();
    }
    ModelRegistry registry = ModelRegistry.INSTANCE_HOLDER;

    // Class events reach an ActivityEventListener through the computation transformer, and the
    // listener adds its tasks to this same set, so all of them are disposed with the activity.
    compositeDisposable.add(Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.<ClassHolder>getComputationTransformer(), "composer is null")
                .apply(registry.classSet))
                .subscribe(new ActivityEventListener(
                        this,
                        activity,
                        compositeDisposable),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()));

    // Keyed by class name, so a second live instance of the same activity class replaces the first
    // one's entry.
    createdSubscriptions.put(activity.getClass().getName(), compositeDisposable);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (activity instanceof BootstrapActivity) {
      return;
    }
    // The first set is disposed on stop; the second is merged below into the destroy-scoped set,
    // so its tasks outlive a stop.
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    CompositeDisposable compositeDisposable1 = new CompositeDisposable();

    RecordMarkerM store = AppComponentHolder3.instance.viewComponent.getStatsTracker();
    ProgressDialogRunnable progressDialogRunnable = new ProgressDialogRunnable(activity);
    InitialSyncHelper initialSyncHelper = new InitialSyncHelper(activity,
                                                                progressDialogRunnable);

    // Subscription info is pulled only when no pull is flagged as running, no retry dialog is up
    // and this activity is the active screen.
    if (!store.getBoolean("subscription-info-being-pulled")) {
      if (!InitialSyncHelper.isRetrySyncShowing()) {
        if ((isActiveScreen(activity))) {
          List<Disposable> disposables = new ArrayList<>();
          // The pull's own disposable becomes element 0; ListFillRunnable appends the startup sync
          // tasks to the same list when it runs.
          disposables.add(SubscriptionInfo.pullSubscriptionInfo(
              new ListFillRunnable(initialSyncHelper,
                                   disposables)));
          // Element 0 goes to the stop-scoped set and any elements after it present now go to the
          // destroy-scoped set; a list of three puts one in the first set and two in the second.
          if (disposables != null && !disposables.isEmpty()) {
            compositeDisposable.add(disposables.get(0));
            for (int i = 1; i < disposables.size(); i++) {
              compositeDisposable1.add(disposables.get(i));
            }
          }
        }
      }
    }

    startedSubscriptions.put(activity.getClass().getName(), compositeDisposable);
    CompositeDisposable createdSet = createdSubscriptions.get(activity.getClass().getName());
    // Without a created entry for this class, the second set becomes that entry, so
    // onActivityDestroyed still disposes it.
    if (createdSet != null) {
      createdSet.add(compositeDisposable1);
    } else {
      createdSubscriptions.put(activity.getClass().getName(), compositeDisposable1);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    CompositeDisposable compositeDisposable = startedSubscriptions.get(
        activity.getClass().getName());
    // An already disposed set is skipped; the key is removed either way, so the next start stores
    // a fresh set.
    if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
    startedSubscriptions.remove(activity.getClass().getName());
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    CompositeDisposable compositeDisposable = createdSubscriptions.get(
        activity.getClass().getName());
    if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
    createdSubscriptions.remove(activity.getClass().getName());
  }
}
