/*
 * Shows a two-column grid of wallpapers that loads in pages as the user scrolls, and reloads on
 * pull to refresh, on retry or on a sticky login event. Subclasses supply the adapter and an
 * Observable for a given offset and count. loadPage subscribes to that Observable, and the
 * AtomicBoolean loading flag keeps only one request in flight. The static helpers apply results to
 * shared state: the accumulated wallpapers list, hasMore and cachedKey. This state survives view
 * recreation, so onCreateView can rebind without fetching. Each change to wallpapers is copied
 * into adapter.wallpapers and followed by notifyDataSetChanged.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.BindableViewHolder;
import zalsavel.CacheIoException2;
import zalsavel.DialogHelper;
import zalsavel.ErrorViewPresenter;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.internal.functions.Functions;
import zalsavel.Logger;
import zalsavel.MiscUtils;
import zalsavel.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import zalsavel.PositionHolder;
import zalsavel.RxTransformers;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperListClickListener;
import zalsavel.WallpaperListErrorConsumer;
import zalsavel.WallpaperListLoadConsumer;
import zalsavel.WallpaperListRefreshAction;
import zalsavel.WallpaperListRefreshListener;
import zalsavel.WallpaperListTask;
import zalsavel.WallpaperPage;

public abstract class BaseWallpaperListFragment extends BaseFragment implements BindableViewHolder.ItemEventListener {
  private static final Logger logger = Logger.createLogger().tag("WALLPAPER").reset();
  /**
   * All items loaded so far, in load order. Null means nothing is loaded yet, which makes
   * onCreateView start a reload and makes loadPage use offset 0.
   */
  List<Wallpaper> wallpapers;
  WallpaperAdapter adapter;
  /**
   * Whether another page may exist. It gates the scroll-triggered load and is mirrored into
   * adapter.hasMore.
   */
  boolean hasMore = true;
  /**
   * Set when loadPage starts a request, and cleared by the result, failure and refresh helpers or
   * by reload. While it is set, further loadPage calls do nothing.
   */
  AtomicBoolean loading = new AtomicBoolean(false);
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  @Bind(R.id.loading) ProgressBar mLoading;
  @Bind(R.id.empty_state_container) FrameLayout mEmptyStateContainer;
  @Bind(R.id.error_view) ErrorView mErrorView;
  @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mRefreshLayout;
  /**
   * User id recorded at the last successful load. onCreateView compares it with the current user
   * so that another account's list is thrown away.
   */
  private String cachedKey;
  /**
   * Subscription of the current request, which reload disposes before starting a new one.
   */
  private Disposable loadDisposable;
  /**
   * A batch of at least pageSize items sets hasMore. A shorter batch ends paging.
   */
  int pageSize = 100;

  /**
   * Implemented by a host activity to keep values for its fragments under caller-chosen int keys.
   * Fragments read them through getActivityValue.
   */
  public interface ValueStore {
    <T> T getValue(int dataType);

    void setValue(int dataType, Object value);
  }

  /**
   * @return true if pull to refresh is enabled
   */
  protected abstract boolean isPagingEnabled();

  /**
   * Called on each onCreateView, and the returned adapter gets this fragment as its item listener.
   */
  protected abstract WallpaperAdapter createAdapter();

  protected int getLayoutResId() {
    return R.layout.frag_wallpaper_list;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutResId(), container, false);
    ButterKnife.bind(this, view);
    adapter = createAdapter();

    adapter.listener = BaseWallpaperListFragment.this;
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
    // Read from the application context so the column spacing below can be mirrored for
    // right-to-left layouts.
    final boolean rtl = AppComponentHolder.instance.appComponent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    final int space = getResources().getDimensionPixelSize(R.dimen.common_2dp);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Puts the gap on the inner edge of each cell. Left to right, position 0 (left column)
        // gets right = space and position 1 gets left = space. With rtl true the columns swap, and
        // so do the sides.
        if ((position % 2 == 0) == rtl) {
          outRect.left = space;
          outRect.right = 0;
        } else {
          outRect.right = space;
          outRect.left = 0;
        }
        // Only the first row, positions 0 and 1, gets a top margin. Every item gets a bottom
        // margin, so rows end up 2 × space apart.
        if (position < 2) {
          outRect.top = space * 2;
        }
        outRect.bottom = space * 2;
      }
    });
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Starts the next page when one of the last two items comes into view; with 100 items,
        // last visible position 98 triggers it. Repeated scroll events are harmless because
        // loadPage ignores calls while loading is set.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2 && hasMore) {
          loadPage(pageSize);
        }
      }
    });
    setupHeader();
    mRefreshLayout.setEnabled(isPagingEnabled());
    mRefreshLayout.setDistanceToTriggerSync((int) getResources().getDimension(R.dimen.swipe_refresh_distance));
    // set pull to refresh listener
    mRefreshLayout.setOnRefreshListener(new WallpaperListRefreshListener(BaseWallpaperListFragment.this));

    // A change of signed-in user since the last load discards the kept list. This covers signing
    // in (null key, non-null id) and signing out (non-null key, null id).
    final String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
    boolean userChanged;
    if (cachedKey == null) {
      userChanged = userId != null;
    } else {
      userChanged = !cachedKey.equals(userId);
    }
    if (userChanged) {
      wallpapers = null;
      hasMore = false;
    }
    // Data kept from before the view was recreated is handed straight to the new adapter instead
    // of being fetched again.
    if (wallpapers == null) {
      reload();
    } else {
      adapter.wallpapers = wallpapers;
      adapter.hasMore = hasMore;
      adapter.notifyDataSetChanged();
      if (mErrorView != null) mErrorView.setVisibility(View.GONE);
      if (mEmptyStateContainer != null) mEmptyStateContainer.setVisibility(View.GONE);
    }
    if (mErrorView != null) {
      mErrorView.setOnTryAgainClickListener(new WallpaperListClickListener(BaseWallpaperListFragment.this));
    }
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Rebinds every item each time the fragment resumes; adapter is null only before the first
    // onCreateView.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here delivers any sticky WallpaperPage or PositionHolder event at once to the
    // @Subscribe methods below. onStop unregisters, so events arrive only while the fragment is
    // started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    // The subclass hook runs while the fragment is still registered on the bus.
    onStopping();
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  protected void onStopping() {
  }

  /**
   * Empty hook, called from onCreateView after the grid is set up and before the refresh layout is
   * configured.
   */
  protected void setupHeader() {

  }

  /**
   * Reloads from offset 0 enough items to cover what was shown: with 250 loaded it asks for 250,
   * and with 30 or none it asks for pageSize (100). Disposing the running request and clearing
   * loading first lets loadPage start even if a request was in flight.
   */
  public final void reload() {
    int currentSize = wallpapers == null ? pageSize : wallpapers.size();
    int size = currentSize < pageSize ? pageSize : currentSize;
    if (loadDisposable != null) loadDisposable.dispose();
    loading.set(false);
    wallpapers = null;
    loadPage(size);
  }

  protected void loadPage(int size) {
    // Does nothing while a request runs. The offset is the current list size, so results are
    // appended in onWallpapersLoaded. The spinner shows only when the grid is empty, so existing
    // items stay visible while the next page loads.
    if (!loading.get()) {
      loading.set(true);
      if (adapter.getItemCount() == 0) mLoading.setVisibility(View.VISIBLE);
      mEmptyStateContainer.setVisibility(View.GONE);
      mErrorView.setVisibility(View.GONE);
      Observable<List<Wallpaper>> source = loadWallpapers(wallpapers != null ? wallpapers.size() : 0, size);
      Observable bound = source.compose(bindToLifecycle());
      // The four arguments are RxJava's onNext, onError, onComplete and onSubscribe handlers; the
      // first three each hold this fragment.
      loadDisposable = bound.compose(RxTransformers.getComputationTransformer())
          .subscribe(new WallpaperListLoadConsumer(BaseWallpaperListFragment.this), new WallpaperListErrorConsumer(BaseWallpaperListFragment.this), new WallpaperListRefreshAction(BaseWallpaperListFragment.this), Functions.emptyConsumer());
    }
  }

  /**
   * Override this to provide empty state
   */
  protected View createEmptyView(ViewGroup container) {
    // Called on each empty result. The returned view is moved into mEmptyStateContainer, so
    // returning the same instance every time works.
    return null;
  }

  /**
   * @param dataType     defined by user
   * @param defaultValue returned when the activity holds no value
   */
  protected final <T> T getActivityValue(int dataType, T defaultValue) {
    // A stored null counts as absent, and so does an activity that is not a ValueStore; both cases
    // return defaultValue.
    FragmentActivity activity = getActivity();
    T ret = null;
    if (activity instanceof ValueStore) {
      ret = ((ValueStore) activity).getValue(dataType);
    }
    if (ret != null) {
      return ret;
    } else {
      return defaultValue;
    }
  }

  public final String getCachedKey() {
    return cachedKey;
  }

  /**
   * Overwrites the key checked by onCreateView. onWallpapersLoaded later replaces it with the
   * current user id.
   */
  public final void setCachedKey(String todayFile) {
    cachedKey = todayFile;
  }

  @Override public final void onItemEvent(final Object item) {
    // Opens the detail screen only when online, and otherwise shows a no-connection dialog. The
    // whole current list is copied into the WallpaperHelper singleton before the activity starts.
    // The extras carry the item id, this screen's name and the host intent's targeted flag.
    if (adapter != null && adapter.wallpapers != null && NetworkUtils.isOnline()) {
      ArrayList<Wallpaper> tmp = new ArrayList<>(adapter.wallpapers);
      WallpaperHelper.getInstance().wallpapers = tmp;
      boolean targeted;
      try {
        // Falls back to false and logs the exception when the host activity or its intent cannot
        // be read.
        targeted = getActivity().getIntent().getBooleanExtra("targeted", false);
      } catch (Exception e) {
        targeted = false;
        logger.info("targeted error " + e, new Object[0]);
      }
      final Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
      intent.putExtras(MiscUtils.toBundle(new Serializable[]{"id", ((Wallpaper) item).getId(), "location", getScreenName(), "targeted", targeted}));
      startActivity(intent);
    } else {
      AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getContext());
      builder.setTitle(builder.getContext().getText(R.string.error_Connection_error));
      builder.setMessage(builder.getContext().getText(R.string.error_No_Internet_Connection_message));
      builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
      builder.show();
    }
  }

  @Subscribe(sticky = true)
  public void onUnlockWallpaper(WallpaperPage page) {
    // Each delivery, including the replay on every register, advances currentIndex and passes the
    // page's list to onDataChanged. The sticky event is dropped once currentIndex reaches 3.
    page.currentIndex += 1;
    onDataChanged(page.wallpapers);
    if (page.currentIndex >= 3) {
      EventBus.getDefault().removeStickyEvent(page);
    }
  }

  @Subscribe(sticky = true)
  public void onLoginChanged(PositionHolder holder) {
    // Reloads unless a load is already running, then after 10 ms runs a WallpaperListTask for the
    // holder.
    if (!loading.get()) {
      reload();
    }
    new Handler().postDelayed(new WallpaperListTask(holder), 10L);
  }

  protected abstract Observable<List<Wallpaper>> loadWallpapers(int current, int size);

  /**
   * Override if you want to modify data
   */
  protected void onDataChanged(List<Wallpaper> newData) {
  }

  protected abstract String getScreenName();

  /**
   * Helpers
   */
  public static void onTryAgainClick(BaseWallpaperListFragment fragment, View view) {
    fragment.reload();
  }

  public static void onWallpapersLoaded(final BaseWallpaperListFragment fragment, List newData) {
    // Applies one batch. An empty or null batch ends paging, and the empty view shows only when
    // nothing was loaded before. Otherwise the batch is appended, and hasMore stays true only for
    // a full page: 100 items with pageSize 100 keeps paging, while 37 stops it.
    fragment.cachedKey = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
    fragment.mLoading.setVisibility(View.GONE);
    fragment.mRecyclerView.setVisibility(View.VISIBLE);
    final boolean empty = newData == null || newData.size() == 0;
    if (empty) {
      logger.debug("No new data", new Object[0]);
      View emptyView = fragment.createEmptyView(fragment.mEmptyStateContainer);
      fragment.adapter.wallpapers = fragment.wallpapers;
      fragment.adapter.hasMore = false;
      fragment.adapter.notifyDataSetChanged();
      fragment.hasMore = false;
      // add empty view if available
      if (emptyView != null) {
        // A view can have only one parent, so an empty view still attached elsewhere is detached
        // before it is added. One already in the container is left in place.
        if (emptyView.getParent() != fragment.mEmptyStateContainer) {
          if (emptyView.getParent() != null) {
            ViewGroup parent = ((ViewGroup) emptyView.getParent());
            parent.removeView(emptyView);
          }
          fragment.mEmptyStateContainer.addView(emptyView);
        }
        if (fragment.wallpapers == null || fragment.wallpapers.size() == 0) {
          fragment.mEmptyStateContainer.setVisibility(View.VISIBLE);
        }
      }
    } else {
      logger.debug("Number of item: %s", newData.size());
      fragment.mEmptyStateContainer.setVisibility(View.GONE);
      fragment.hasMore = newData.size() >= fragment.pageSize;
      if (fragment.wallpapers == null) {
        fragment.wallpapers = new ArrayList<>();
      }
      fragment.wallpapers.addAll(newData);
      fragment.adapter.wallpapers = fragment.wallpapers;
      fragment.adapter.hasMore = fragment.hasMore;
      fragment.adapter.notifyDataSetChanged();
    }
    // Clearing the flag last lets the next scroll or refresh start a new request.
    fragment.loading.set(false);
    fragment.mRefreshLayout.setRefreshing(false);
  }

  public static void onLoadFailed(BaseWallpaperListFragment fragment, Throwable error) {
    logger.error(error, "Load data error");
    fragment.mRefreshLayout.setRefreshing(false);
    fragment.mLoading.setVisibility(View.GONE);
    // The error view replaces the grid only when there is nothing to show. With items already
    // present, a failed next page leaves them visible and only stops the spinners.
    if (fragment.adapter.getItemCount() == 0) {
      fragment.mErrorView.setVisibility(View.VISIBLE);
      Exception exception;
      // Offline failures are wrapped as CacheIoException2 around an IOException, and online
      // failures as a plain Exception.
      if (!NetworkUtils.isOnline()) {
        exception = new CacheIoException2(new IOException(error));
      } else {
        exception = new Exception(error);
      }
      new ErrorViewPresenter.Builder(fragment.getContext(), fragment.mErrorView, exception).presenter.showError();
    }
    fragment.loading.set(false);
  }

  public static void onRefreshFinished(BaseWallpaperListFragment fragment) {
    // Stops the refresh indicator and allows a new load.
    fragment.mRefreshLayout.setRefreshing(false);
    fragment.loading.set(false);
  }

  public static void clearLoginChangedEvent(final PositionHolder holder) {
    // Removes the sticky PositionHolder, so onLoginChanged does not fire again when a fragment
    // next registers.
    EventBus.getDefault().removeStickyEvent(holder);
  }
}
