/*
 * Shows the sync screen as an Epoxy list and keeps it current. onCreateView attaches the
 * fragment's SyncEpoxyController to the recycler view, and every refresh goes through loadModels.
 * That method chains the view model's sync counts through LocalSyncMapper and buildSyncItems,
 * hands the combined list to the controller and requests a rebuild. Reloads come from onResume,
 * from window-focus events while resumed, and from RxSubjects source events, where a RangeEvent
 * passes its start and end on. onCreate must run first: it sets viewModel, the focus listener and
 * the disposables that onDestroy releases, and it hands syncRunnable to InitialSyncHelper.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import zalsavel.AbstractSource;
import zalsavel.ActivityObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import android.databinding.DataBindingUtil;
import zalsavel.DialogHelper;
import io.reactivex.subjects.PublishSubject;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.InitialSyncHelper;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.MangaInfoBindingBase;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.RangeEvent;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import zalsavel.WindowFocusSource;

public final class SyncViewFragment extends BaseFragment {
  public static final Companion Companion = new Companion((byte) 0);
  private HashMap viewCache;
  /**
   * Set in onCreate; loadModels throws an uninitialized-property exception while it is still null.
   */
  public SyncViewModel viewModel;
  public MangaInfoBindingBase binding;
  /**
   * Registered with WindowFocusSource in onResume and removed in onPause, so focus events reload
   * the list only while the fragment is resumed.
   */
  private WindowFocusSource.WindowFocusSubscriber listener;
  /**
   * Created in onCreate and disposed in onDestroy; holds the InitialSyncHelper subscription and
   * the source-event subscription from onViewCreated.
   */
  private CompositeDisposable disposables;
  /**
   * One instance for the fragment's whole life, so it keeps its last models across view
   * recreation.
   */
  private final SyncEpoxyController controller = new SyncEpoxyController();
  private final Logger logger = Logger.createLogger().tag("SyncViewFragment").reset();
  /**
   * Shows a non-cancelable wait dialog, then runs logOut on the computation transformer. The call
   * is bound to the fragment lifecycle, so it stops when the fragment goes away.
   */
  private final Runnable syncRunnable = new Runnable() {
    @Override
    public final void run() {
      ((BaseActivity) SyncViewFragment.this.getActivity())
          .showLoadingDialog(-1, com.zalsavel.mangarock.android.app.R.string.common_Please_Wait, false);
      AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      Observable<Boolean> syncResult = manager.accountRepository.logOut();
      // Observable.wrap(requireNonNull(transformer).apply(source)) is the spelled-out form of
      // source.compose(transformer); every stream in this class uses this pattern.
      Observable scheduled = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(),
          "composer is null").apply(syncResult));
      // Dismiss the wait dialog and restore the orientation both on success and on error.
      Observable.wrap(ObjectHelper.requireNonNull(
          (ObservableTransformer) RxLifecycleAndroid.bindFragment(SyncViewFragment.this.lifecycle()),
          "composer is null").apply(scheduled)).subscribe(new Consumer() {
            @Override
            public final void accept(Object result) {
              // The emitted Boolean is not read. Cleanup is skipped when the activity is already
              // finishing.
              BaseActivity activity = (BaseActivity) SyncViewFragment.this.getActivity();
              if(!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
              }
            }
          }, new Consumer() {
            @Override
            public final void accept(Object error) {
              // Same cleanup as the success handler, so a failed logout also closes the dialog.
              BaseActivity activity = (BaseActivity) SyncViewFragment.this.getActivity();
              if(!activity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                activity.setRequestedOrientation(activity.initOrientation);
              }
            }
          }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
  };

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }

  public static final SyncEpoxyController getController(SyncViewFragment fragment) {
    return fragment.controller;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so the same SyncViewModel comes back across configuration changes.
    ViewModel providedModel = ViewModelProviders.of((Fragment) this).get(SyncViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(providedModel, "ViewModelProviders.of(th…yncViewModel::class.java)");
    viewModel = (SyncViewModel) providedModel;
    final Activity act = getActivity();
    // Each focus event triggers a reload with no range, whatever the event carries.
    listener = (WindowFocusSource.WindowFocusSubscriber) (new WindowFocusSource.WindowFocusSubscriber(act) {
      @Override
      public final void deliver(Object event) {
        SyncViewFragment.this.loadModels((Pair<Integer, Integer>) null);
      }
    });
    disposables = new CompositeDisposable();
    FragmentActivity activity = getActivity();
    // InitialSyncHelper needs a BaseActivity; under any other host no sync-event subscription is
    // made.
    if(!(activity instanceof BaseActivity)) {
      activity = null;
    }

    BaseActivity baseActivity = (BaseActivity) activity;
    if(baseActivity != null) {
      // This is the only place syncRunnable is used in this class; it is never called directly
      // here.
      InitialSyncHelper helper =
          new InitialSyncHelper((Activity) baseActivity, this.syncRunnable);
      CompositeDisposable composite = disposables;
      if(composite != null) {
        composite.add(helper.subscribeToSyncEvents());
      }

    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    WindowFocusSource source = WindowFocusSource.getInstance();
    if(listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mListener");
    }

    ActivityObserver<Boolean> observer = (ActivityObserver) listener;
    if(observer != null) {
      // onPause takes the observer out again through unregister.
      source.observers.add(observer);
    }

    // Registration comes first, then a reload, so the list is rebuilt whenever the screen returns.
    loadModels((Pair<Integer, Integer>) null);
  }

  @Override
  public final void onPause() {
    super.onPause();
    WindowFocusSource source = WindowFocusSource.getInstance();
    if(listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mListener");
    }

    source.unregister((ActivityObserver) listener);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflated without attaching to the container; the fragment manager adds the returned root
    // itself.
    ViewDataBinding inflated = DataBindingUtil
        .inflate(inflater, com.zalsavel.mangarock.android.app.R.layout.fragment_sync_view, container, false,
            DataBindingUtil.getDefaultComponent());
    Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…c_view, container, false)");
    binding = (MangaInfoBindingBase) inflated;
    MangaInfoBindingBase syncBinding = binding;
    if(binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    // Attaching also builds once, from whatever list the controller holds: empty on first
    // creation, the last loaded list after view recreation.
    syncBinding.recyclerView.setControllerAndBuildModels(controller);
    ViewDataBinding rootBinding = binding;
    if(binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    return rootBinding.mRoot;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);

    CompositeDisposable composite = disposables;
    if(composite != null) {
      RxSubjects subjects = RxSubjects.INSTANCE;
      PublishSubject<AbstractSource> events = RxSubjects.getSourceSubject();
      Observable observable = Observable.wrap(ObjectHelper.requireNonNull(
          RxTransformers.<AbstractSource>getComputationTransformer(), "composer is null").apply(events));
      // bindToLifecycle ends the stream at the fragment's matching end event, and membership in
      // disposables ends it in onDestroy at the latest.
      composite.add(Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) bindToLifecycle(),
          "composer is null").apply(observable)).subscribe(new Consumer() {
            @Override
            public final void accept(Object result) {
              AbstractSource t = (AbstractSource) result;
              // For example, a RangeEvent with rangeStart 3 and rangeEnd 7 gives Pair(3, 7) for
              // LocalSyncMapper; any other source event reloads with no range.
              if(t instanceof RangeEvent) {
                SyncViewFragment.this.loadModels(new Pair<Integer, Integer>(
                    Integer.valueOf(((RangeEvent) t).rangeStart),
                    Integer.valueOf(((RangeEvent) t).rangeEnd)));
              } else {
                SyncViewFragment.refreshModels(SyncViewFragment.this, (Pair) null, 1);
              }
            }
          }, NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
  }

  /**
   * Calls loadModels(null); onViewCreated uses it for each source event that is not a RangeEvent.
   */
  @SuppressLint({"CheckResult"})
  public static void refreshModels(SyncViewFragment fragment, Pair range, int mask) {
    fragment.loadModels(null);
  }

  /**
   * range is passed unchanged to LocalSyncMapper; every caller passes null except the RangeEvent
   * branch.
   */
  @SuppressLint({"CheckResult"})
  public final void loadModels(final Pair<Integer, Integer> range) {
    // A new list per call, shared by the mapping step and the subscriber, so results of different
    // calls never mix. Mapper items come first, then built items: mapper [a, b] and built [c] give
    // [a, b, c].
    final ArrayList items = new ArrayList();

    if(viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    Intrinsics.checkParameterIsNotNull(this, "fragment");
    // delayErrors false, unbounded concurrency and the default buffer size make this a plain
    // flatMap.
    Observable source = SyncViewModel.getSyncCounts()
        .flatMap(new LocalSyncMapper(this, range), false, Integer.MAX_VALUE, Observable.bufferSize())
        .flatMap(new Function() {
          @Override
          public final Object apply(Object result) {
            ArrayList it = (ArrayList) result;
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Mapper items are stored before buildSyncItems is subscribed, which keeps them ahead
            // of the built items.
            items.addAll((Collection) it);
            if(SyncViewFragment.this.viewModel == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            return SyncViewModel.buildSyncItems(SyncViewFragment.this);
          }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());

    Observable scheduled = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
        "composer is null").apply(source));

    // No handle is kept; bindToLifecycle ends the stream. Errors go to DiscardConsumer, so a
    // failed load leaves the previous models on screen.
    Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) bindToLifecycle(),
        "composer is null").apply(scheduled)).subscribe(new Consumer() {
          @Override
          public final void accept(Object result) {
            ArrayList x = (ArrayList) result;
            items.addAll((Collection) x);
            // The controller now owns this list, and requestModelBuild makes buildModels walk it
            // under its lock.
            SyncViewFragment.this.controller.setModels((ArrayList) items);
            SyncViewFragment.this.controller.requestModelBuild();
          }
        }, DiscardConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    CompositeDisposable composite = disposables;
    // Ends the helper and source-event subscriptions; the isDisposed check avoids disposing twice.
    if(composite != null && !composite.isDisposed()) {
      composite.dispose();
    }

  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The cache may never have been created, hence the null check.
    if(viewCache != null) {
      viewCache.clear();
    }

  }

}
