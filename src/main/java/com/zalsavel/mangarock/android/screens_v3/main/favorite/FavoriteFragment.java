/*
 * Shows the user's favorite manga as a grid, with a card for new updates. It wires the list to a
 * presenter, the options menu, the item popup menu and several app-wide event streams. The
 * constructor picks the ad handler and builds the presenter. onAttach creates the popup menu and
 * its toggle handler. onViewCreated subscribes to three streams, and onDestroyView drops those
 * subscriptions. Static helpers at the end take the fragment, or the toggle handler, as an
 * argument. They turn events, counts, dialog results and toggle outcomes into presenter loads,
 * rebuilds, dialogs and HUD messages.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common_ui.component.SimpleCardView;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.search.FavoriteSearchDialogFragment;

import java.lang.ref.WeakReference;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AbstractSource;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.AdapterContext;
import zalsavel.AppComponentHolder;
import io.reactivex.functions.Function;
import zalsavel.CategoryFilterManager;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.DialogCallbacks;
import zalsavel.DialogHelper;
import zalsavel.DividerViewHolder2;
import zalsavel.FavoriteDialogDismissListener;
import zalsavel.FavoriteEditConfirmListener;
import zalsavel.FavoriteErrorHandler;
import zalsavel.FavoriteErrorLogger;
import zalsavel.FavoriteListConsumer;
import zalsavel.FavoriteNewUpdatesClickListener;
import zalsavel.FavoriteObjectConsumer;
import zalsavel.FavoritePromotionViewHolder;
import zalsavel.FavoriteRefreshErrorHandler;
import zalsavel.FavoriteResultConsumer;
import zalsavel.FavoriteSortListener;
import zalsavel.FavoriteStatusMapper;
import zalsavel.FavoriteErrorConsumer3;
import zalsavel.FavoriteUpdatesConsumer;
import zalsavel.FavoriteUpdatesPresenter;
import zalsavel.EmptyFlagN;
import zalsavel.IntValueB;
import zalsavel.FsEvent;
import io.reactivex.internal.functions.Functions;
import zalsavel.GenericViewHolder;
import zalsavel.GiftAdConfig;
import zalsavel.GiftController;
import zalsavel.GridSpacingDecoration2;
import zalsavel.Logger;
import zalsavel.MangaDatabase;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.NabSourceHolder;
import zalsavel.NewUpdatesClickListener;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.PresenterContract;
import zalsavel.PromotionItemDecoration;
import zalsavel.PromotionManager;
import zalsavel.RelativeDateFormatter;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import zalsavel.SectionViewFactory;
import zalsavel.SyncCacheManager;
import zalsavel.ViewClickListener;
import zalsavel.Workspace;

/**
 * Serves as the fragment itself, and is also the callback for dialog and swipe-to-refresh events.
 * onCancel opens the sort dialog rather than dismissing anything.
 */
public class FavoriteFragment extends FavoriteForcedUsedFragment
    implements DialogCallbacks.VoidCallback, SwipeRefreshLayout.OnRefreshListener {

  private static final Logger logger =
      Logger.createLogger().tag("FavoriteFragment").reset();
  /**
   * Every reload path in this class goes through this field. It is built in the constructor, so it
   * is set before any lifecycle method runs.
   */
  public PresenterContract.Presenter presenter;
  /**
   * Stays null until onAttach runs, which is why the long-click handler checks it before showing
   * the menu.
   */
  public MangaPopupMenu favoriteManager;
  /**
   * Set only when getDataAdapter is called, so onDataSetChanged treats null as an empty list.
   */
  protected MangaGridAdapter adapter3;
  /**
   * Both menu items stay null until onCreateOptionsMenu runs, and onDataSetChanged skips whichever
   * one is null.
   */
  protected MenuItem searchMenuItem;
  protected MenuItem editMenuItem;
  /**
   * Holds the view-scoped subscriptions. onDestroyView clears it rather than disposing it, so the
   * same container can accept new subscriptions when the view is created again.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override public final
  PresenterContract.Presenter getPresenter() {
    return presenter;
  }

  /**
   * An ad handler is assigned only when neither premium check passes. Otherwise the inherited
   * field keeps whatever value it already has before it is passed to the presenter.
   */
  public FavoriteFragment() {
    Workspace.getInstance();
    if (!Workspace.isPremiumVersion()) {
      Workspace.getInstance();
      if (!Workspace.isPremiumUser()) {
        this.nativeAdHandler = NativeAdHandler.getCommonHandler();
      }
    }
    // Called from the constructor, so a subclass override of initPresenter runs before that
    // subclass's own field initializers.
    initPresenter();
  }

  @Override
  public final void onRetry() {
    // The loading dialog is only available on BaseActivity hosts. Under any other host the retry
    // produces no visible feedback.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) this.getActivity()).showLoadingDialog(
          -1, R.string.checking_update);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    CompositeDisposable hiding = this.disposables;
    // Each subscription moves the stream through the shared computation transformer. The result
    // goes to a consumer bound to this fragment, with a matching error handler. All three are
    // added to the disposables cleared in onDestroyView, so they live only as long as the view.
    hiding.add(Observable
        .wrap(ObjectHelper.requireNonNull(RxTransformers.<AbstractSource>getComputationTransformer(), "composer is null")
            .apply(RxSubjects.getSourceSubject()))
        .subscribe(new FavoriteListConsumer(this), FavoriteErrorHandler.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    CompositeDisposable hiding2 = this.disposables;
    hiding2.add(Observable
        .wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
            .apply(RxSubjects.getBehaviorSubject()))
        .subscribe(new FavoriteObjectConsumer(this), FavoriteErrorLogger.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    CompositeDisposable hiding3 = this.disposables;
    hiding3.add(Observable
        .wrap(ObjectHelper.requireNonNull(RxTransformers.<FsEvent>getComputationTransformer(), "composer is null")
            .apply(RxSubjects.getFsSubject()))
        .subscribe(new FavoriteUpdatesConsumer(this), FavoriteRefreshErrorHandler.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
  }

  protected void initPresenter() {
    this.presenter = new FavoriteUpdatesPresenter(this, this.nativeAdHandler, false );
  }

  /**
   * Reads the favorites gift flag from the server config object. Any exception along the lookup
   * chain is logged and treated as disabled, so a missing or malformed config never breaks menu
   * creation.
   */
  protected boolean isGiftFavoriteEnabled() {
    try {
      return ((GiftAdConfig) AppComponentHolder.instance
          .appInjector
          .getRecordMarkerK()
          .getObject("server-gift-config", GiftAdConfig.class)).giftConfig.giftPositions.favorites.enabled;
    } catch (Exception e) {
      logger.error(e, "load gift favorite error");
      return false;
    }
  }

  /**
   * Must run after favoriteManager is assigned, because it writes the handler into that object.
   * onAttach keeps this order.
   */
  protected void initFavoriteListener() {
    this.favoriteManager.actions =
        new FavoriteFragment.FavoriteToggleListener(getContext(), this.favoriteManager, this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.favoriteManager = MangaPopupMenu.createWithActions(activity);
    initFavoriteListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requests a favorites sync each time the screen returns to the foreground. The
    // pull-to-refresh handler below makes the same request after the inherited refresh.
    SyncCacheManager.getReadingSyncer().syncFavorites();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    SyncCacheManager.getReadingSyncer().syncFavorites();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposes the stream subscriptions so their consumers stop touching this fragment after its
    // view is gone.
    this.disposables.clear();
  }

  @Override
  public View createEmptyView(ViewGroup parent) {
    return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_favorites, parent, false);
  }

  @Override
  public AbstractMasterAdapter getDataAdapter() {
    // A fresh adapter replaces adapter3 on every call. Menu visibility then follows whichever
    // adapter was created last.
    this.adapter3 = new MangaGridAdapter(getContext(), null, this.nativeAdHandler);
    this.adapter3.itemClickListener =
        new ViewClickListener() {
          @Override
          public final void onItemClicked(MangaItem2 mangaItem) {
            FavoriteFragment.logger.debug("onItemClick: %s",
                new Object[] {mangaItem.getLabel()});
            // Request code 1 is matched in onActivityResult, so returning from the info screen
            // reloads the favorites. The total is passed as the numeric manga id, and the key as
            // the object id.
            FavoriteFragment.this
                .launchActivityForResult(1, MangaInfoActivity.class, "manga_oid",
                    mangaItem.getKey(), "manga_id", Integer.valueOf(mangaItem.getTotal()),
                    "location-tracking", "favorites");
          }

          @Override
          public final void onItemLongClicked(View view, MangaItem2 mangaItem) {
            FavoriteFragment.logger.debug("onMoreButtonClick: %s",
                new Object[] {mangaItem.getLabel()});
            // The popup menu exists only after onAttach, so a long click before attachment is
            // ignored.
            if (FavoriteFragment.this.favoriteManager != null) {
              FavoriteFragment.this.favoriteManager
                  .show(view, mangaItem.getTotal(), "favorites");
            }
          }
        };
    // View types 6, 7 and 2 map to the promotion, divider and update-card holders. Data items must
    // use these same type numbers to get these holders.
    this.adapter3
        .registerCustomHolder(6, new FavoritePromotionViewHolder.Factory());
    this.adapter3
        .registerCustomHolder(7, new DividerViewHolder2.DividerViewHolderFactory());
    this.adapter3.registerCustomHolder(2, new UpdateCardFactory(this));
    return this.adapter3;
  }

  public final PresenterContract.Presenter getFavoritePresenter() {
    return presenter;
  }

  @Override
  public final GridSpacingDecoration2 createItemDecoration() {
    return new PromotionItemDecoration();
  }

  /**
   * Loads with the false flag, the same as the sync, promotion, edit and activity-result paths.
   * Only onUpdateCountChanged passes true.
   */
  public final void refreshFavorites() {
    this.presenter.load(false);
  }

  @Override
  public boolean shouldSync() {
    // The flag defaults to true when the preference has never been written.
    return PrefUtils.getBoolean("bool-show-forced-used-favorite", true);
  }

  @Override
  public boolean shouldMigrate() {
    // Migration is offered only when all five checks pass. The server must enable both the source
    // and favorites migration, the selected manga source must equal 71, and neither the persistent
    // nor the per-session opt-out preference may be set to false.
    NabSourceHolder config = (NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class);
    return config.nabSource.enabled && config.nabSource.favoritesMigrationEnabled &&
        CategoryFilterManager
            .getInstance()
            .prefs
            .getInt("manga-source") == 71 &&
        PrefUtils.getBoolean("show-migrate-favorite-pref", true) &&
        PrefUtils.getBoolean("show-migrate-favorite-this-session", true);
  }

  @Override
  public void onCancel() {
    // Opens the sort dialog preselected with the current favorites sort. The chosen mode is handed
    // to a listener bound to this fragment.
    DialogHelper.showFavoriteSortByDialog(
        getContext(), CategoryFilterManager.SORT_MODES,
        CategoryFilterManager.getInstance().consumeFavoritesSort(),
        new FavoriteSortListener(this));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.all_favorites, menu);
    this.editMenuItem = menu.findItem(R.id.action_edit);
    this.searchMenuItem = menu.findItem(R.id.action_search_main);
    // Called right after the items are looked up, so they start hidden whenever the list is still
    // empty.
    onDataSetChanged();
    // Gift UI is updated only on a live activity that implements the gift listener. Visibility
    // comes from the server config check, which falls back to hidden on error.
    if (!getActivity().isDestroyed() &&
        this.getActivity() instanceof GiftController.GiftListener) {
      ((GiftController.GiftListener) getActivity())
          .onGiftCountChanged(R.id.action_surprised_gift);
      ((GiftController.GiftListener) getActivity())
          .onGiftVisibilityChanged(this.isGiftFavoriteEnabled());
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Re-applies item visibility each time the menu is prepared, since the list may have changed
    // since the menu was created.
    onDataSetChanged();
  }

  @Override
  public final void onDataSetChanged() {
    boolean enable = false;
    // Edit and search make sense only with content. For example, an adapter with 0 items hides and
    // disables both items, while one with 3 items shows and enables them.
    if (this.adapter3 != null && this.adapter3.getItemCount() > 0) {
      enable = true;
    }
    if (this.editMenuItem != null) {
      this.editMenuItem.setVisible(enable);
      this.editMenuItem.setEnabled(enable);
    }
    if (this.searchMenuItem != null) {
      this.searchMenuItem.setVisible(enable);
      this.searchMenuItem.setEnabled(enable);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:
        EditFavoriteDialogFragment dialogFragment = new EditFavoriteDialogFragment();
        // DialogFragment.show commits its transaction asynchronously, so the listener assigned on
        // the next line is already in place by the time the dialog is created.
        dialogFragment.show(this.getFragmentManager(), "EditFavoriteDialogFragment");
        dialogFragment.listener = new FavoriteEditConfirmListener(this, dialogFragment);
        return true;
      case R.id.action_search_main:
        FavoriteSearchDialogFragment dialogFragment2 = new FavoriteSearchDialogFragment();
        dialogFragment2.show(this.getFragmentManager(), "SEARCH");
        dialogFragment2.listener = new FavoriteDialogDismissListener(this);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 comes from opening a manga from the grid, and 20 is the only other code that triggers
    // a reload. Any other request is passed only to the parent class.
    if (requestCode == 20 || requestCode == 1) {
      this.presenter.load(false);
    }
  }

  /**
   * Builds the update-card holder for view type 2 and keeps the fragment so that each card's click
   * listeners can reach it.
   */
  static final class UpdateCardFactory extends SectionViewFactory {

    private FavoriteFragment fragment;

    public UpdateCardFactory(FavoriteFragment fragment) {
      super(0);
      // Converts 72 density-independent pixels to pixels with the app-wide display density. For
      // example, a density of 2.0 gives a height of 144 pixels, and 1.5 gives 108.
      this.height = (int) (AppComponentHolder.instance.appComponent
          .getContext()
          .getResources()
          .getDisplayMetrics().density * 72);
      this.fragment = fragment;
    }

    @Override public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
      return new UpdateCardHolder(context, this.fragment);
    }

  }

  /**
   * Binds a SimpleCardView to the last-sync summary produced by the presenter. The fragment
   * reference is public so the click listeners created in bindData can use it.
   */
  public final static class UpdateCardHolder extends GenericViewHolder {

    SimpleCardView card;
    public FavoriteFragment fragment;

    public UpdateCardHolder(Context context, FavoriteFragment fragment) {
      this(new SimpleCardView(context));
      this.fragment = fragment;
    }

    /**
     * The view is always a SimpleCardView built by the public constructor, so the cast to the card
     * type cannot fail on that path.
     */
    private UpdateCardHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.card = (SimpleCardView) itemView;
    }

    @Override
    public final void bindData(Object data) {
      // The adapter must hand this holder a LastSyncInfo, or the cast throws.
      FavoriteUpdatesPresenter.LastSyncInfo info =
          (FavoriteUpdatesPresenter.LastSyncInfo) data;
      Context context = this.card.getContext();
      this.card.setCardIconDrawable(
          context.getResources().getDrawable(R.drawable.v3_vector_ic_favorite_update));
      this.card.setActionText(context.getString(R.string.common_View).toUpperCase());
      // The count is formatted into the localized title. For example, a count of 5 fills the
      // string's placeholder with 5.
      this.card.setTitleText(String.format(context.getString(R.string.favorites_New_Favorite_Updates),
          Integer.valueOf(info.count)));
      // lastSync is compared against the current time in seconds, so it must be stored in epoch
      // seconds. For example, a current time of 10,000 s and a lastSync of 9,640 s give 360
      // seconds, which is then formatted as a relative date.
      this.card.setSubTitleText(
          RelativeDateFormatter
              .formatRelativeDate(context, System.currentTimeMillis() / 1000 - info.lastSync));
      this.card.setClickable(true);
      // The card body and its action button get separate listeners, so both are set on each bind.
      this.card.setOnClickListener(new NewUpdatesClickListener(this));
      this.card.setOnActionClickListener(new FavoriteNewUpdatesClickListener(this));
    }

  }

  /**
   * Handles popup menu actions for favorites. It holds the fragment only weakly, so a pending menu
   * or database stream does not keep a destroyed fragment in memory.
   */
  public static class FavoriteToggleListener extends
      MangaPopupMenu.PopupActionHandler {

    private WeakReference<FavoriteFragment> fragmentRef;

    public FavoriteToggleListener(Context context, MangaPopupMenu menu,
                                  FavoriteFragment fragment) {
      super(context, menu);
      this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns null both when no reference was stored and when the fragment has already been
     * collected.
     */
    protected final FavoriteFragment getFragment() {
      if (this.fragmentRef != null) {
        return fragmentRef.get();
      }
      return null;
    }

    @Override
    public final void toggleFavorite(Manga manga) {

    }

    @Override
    @SuppressLint("CheckResult")
    public final void toggleFavoriteById(int mangaId) {
      // Proceeds only while the fragment is still alive, attached and hosted by an activity that
      // is not finishing.
      if ((this.fragmentRef != null ? this.fragmentRef.get() : null) != null) {
        Fragment fragment;
        if (this.fragmentRef != null) {
          fragment = this.fragmentRef.get();
        } else {
          fragment = null;
        }
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() &&
            fragment.isAdded()) {
          MangaDatabase mangaDb = AppComponentHolder.instance
              .appInjector
              .getAppRepositoryManager()
              .mangaRepository;
          // Starts from the manga's locked-state query. The mapper, which also holds the database
          // and the id, turns that result into a favorite status.
          Observable lockedSource = mangaDb.isMangaLocked(mangaId);
          FavoriteStatusMapper mapper = new FavoriteStatusMapper(mangaDb, mangaId);
          // Run the mapped source through the global assembly hook when one is installed
          Observable onAssembly = lockedSource.map(mapper);
          Observable computed = Observable.wrap(
              ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                  .apply(onAssembly));
          // Binds the stream to the fragment's lifecycle, so it stops when the fragment's
          // lifecycle ends. Results and errors go to consumers tied to this handler.
          Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindFragment(
                  (this.fragmentRef != null ? (FavoriteFragment)
                      this.fragmentRef.get() : null).lifecycle()), "composer is null")
                  .apply(computed))
              .subscribe(new FavoriteResultConsumer(this), new FavoriteErrorConsumer3(this),
                  Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
      }
    }

    /**
     * Reloads the list and then shows a HUD message. The unboxed result must not be null. It picks
     * added or removed, and a theme preference value of 1 picks the dark icon. For example, true
     * with theme 1 shows the dark added icon, and false with theme 0 shows the light removed icon.
     */
    public static void showFavoriteResult(FavoriteFragment.FavoriteToggleListener toggle,
                                          Boolean result) {
      Fragment fragment = null;
      FavoriteFragment fragment2 = null;

      if (toggle.fragmentRef != null) {
        fragment2 = toggle.fragmentRef.get();
      }
      Fragment fragment3 = fragment2;
      if (fragment3 instanceof FavoriteFragment) {
        fragment = fragment3;
      }
      // The same liveness checks as toggleFavoriteById. The host is then cast to BaseActivity, so
      // it must be one.
      if (fragment != null &&
          fragment.getActivity() != null && !fragment.getActivity().isFinishing() &&
              fragment.isAdded()) {
        ((FavoriteFragment) fragment).refreshFavorites();
        ((BaseActivity) ((FavoriteFragment) fragment).getActivity())
            .showProgressDialog(result ?
                    PrefUtils.getInt("app-theme-config-value", 0) == 1 ?
                        R.drawable.vector_ic_hud_favorite_added_dark : R.drawable.vector_ic_hud_favorite_added_light :
                    PrefUtils.getInt("app-theme-config-value", 0) == 1 ?
                        R.drawable.vector_ic_hud_favorite_removed_dark : R.drawable.vector_ic_hud_favorite_removed_light,
                result ? R.string.hud_added_to_favorites : R.string.hud_removed_to_favorites);
      }
    }

    /**
     * On failure, shows the cannot-save snackbar and then reloads, so the grid shows the stored
     * state again.
     */
    public static void showFavoriteError(FavoriteFragment.FavoriteToggleListener toggle,
                                         Throwable error) {
      Fragment fragment = null;
      FavoriteFragment fragment2 = null;

      if (toggle.fragmentRef != null) {
        fragment2 = toggle.fragmentRef.get();
      }
      Fragment fragment3 = fragment2;
      if (fragment3 instanceof FavoriteFragment) {
        fragment = fragment3;
      }
      // Runs only while the fragment is alive, attached and hosted by a non-finishing activity,
      // which must be a BaseActivity for the cast below.
      if (fragment != null &&
          fragment.getActivity() != null && !fragment.getActivity().isFinishing() &&
              fragment.isAdded()) {
        ((BaseActivity) ((FavoriteFragment) fragment).getActivity())
            .showCannotSaveFavoriteSnackbar(R.string.toast_cannot_save_favorite_manga);
        ((FavoriteFragment) fragment).refreshFavorites();
      }
    }

  }

  /**
   * Reloads only for an IntValueB carrying a positive value. For example, a value of 3 triggers a
   * load, while 0 or any other event type is ignored.
   */
  public static void onSyncEvent(FavoriteFragment fragment, AbstractSource ey) {
    if (ey instanceof IntValueB && ((IntValueB) ey).value > 0) {
      fragment.presenter.load(false);
    }
  }

  /**
   * Only logs the error. The list is left as it was.
   */
  public static void onSyncEventError(Throwable error) {
    FavoriteFragment.logger
        .wtf("Error when receive sync event " + error.getMessage());
  }

  /**
   * Rebuilds only after a coupon event with no error. It also requires the runtime class's simple
   * name to equal FavoriteFragment's, so subclasses with a different simple name skip the rebuild.
   */
  public static void onAccountEvent(FavoriteFragment fragment, Object payloadB) {
    if (payloadB instanceof PromotionManager.CouponEvent &&
        ((PromotionManager.CouponEvent) payloadB).error == null &&
        fragment.getClass().getSimpleName().equals(FavoriteFragment.class.getSimpleName())) {
      fragment.presenter.rebuild();
    }
  }

  public static void onPromotionEventError(Throwable error) {
    logger.wtf(
        "Error when receive promotion event " + error.getMessage());
  }

  /**
   * Only the EmptyFlagN event type triggers a reload. Every other event type is ignored.
   */
  public static void onPromotionEvent(FavoriteFragment fragment, FsEvent ft) {
    if (ft instanceof EmptyFlagN) {
      fragment.presenter.load(false);
    }
  }

  public static void onUpdateEventError(Throwable error) {
    logger
        .wtf("Error when receive new update favorites event " + error.getMessage());
  }

  /**
   * The presenter must also implement the int callback, or this cast throws. The count is handed
   * over first, then the adapter gets empty data and a load runs with the true flag.
   */
  public static void onUpdateCountChanged(FavoriteFragment fragment, int count) {
    ((DialogCallbacks.IntCallback) fragment.presenter).onResult(count);
    fragment.appendData(AdapterContext.empty());
    fragment.presenter.load(true);
  }

  public static void onRefreshRequested(FavoriteFragment fragment) {
    fragment.presenter.load(false);
  }

  /**
   * Reloads only when the edit dialog reports at least one selected item. For example, a count of
   * 0 leaves the list untouched, while 2 triggers a load.
   */
  public static void onEditFavoriteChanged(FavoriteFragment fragment,
                                           EditFavoriteDialogFragment dialogFragment) {
    if (dialogFragment.selectedCount > 0) {
      fragment.presenter.load(false);
    }
  }

}
