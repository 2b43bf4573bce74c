/*
 * Shows the recently read manga list, with an optional native ad handler and promotion and divider
 * rows, and routes the user's actions. A tap opens the reader at the saved chapter and page, or
 * the manga info screen for forced items. A long press opens a popup whose MangaItemListener can
 * show info or pass a manga id to the presenter for removal. The options menu opens the edit or
 * search dialog and is visible only while the list has items. Between view creation and view
 * destruction the fragment listens to two shared Rx streams, and a history sync runs on resume and
 * on pull to refresh.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import zalsavel.RecentErrorConsumer;
import zalsavel.RecentItemsConsumer;
import zalsavel.RecentLoadErrorConsumer;
import zalsavel.RecentResultConsumer;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaListFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.search.RecentSearchDialogFragment;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AbstractSource;
import zalsavel.AppComponentHolder;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.DividerViewHolder2;
import zalsavel.EventN;
import io.reactivex.internal.functions.Functions;
import zalsavel.GiftAdConfig;
import zalsavel.GiftController;
import zalsavel.GridSpacingDecoration2;
import zalsavel.Logger;
import zalsavel.MangaListAdapter;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.PrefUtils;
import zalsavel.PresenterContract;
import zalsavel.PromotionManager;
import zalsavel.ReaderHelper;
import zalsavel.RecentContract;
import zalsavel.RecentDialogCancelListener;
import zalsavel.RecentDialogConfirmListener;
import zalsavel.RecentItem2;
import zalsavel.RecentMangaListAdapter;
import zalsavel.PromotionItemDecoration;
import zalsavel.RecentPromotionViewHolder;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import zalsavel.SyncCacheManager;
import zalsavel.ViewClickListener;
import zalsavel.Workspace;

public class RecentFragment extends BaseMangaListFragment implements RecentContract.ActionListener, SwipeRefreshLayout.OnRefreshListener{
    private static final Logger logger = Logger.createLogger().tag("RecentFragment").reset();

    /**
     * Kept from onCreateOptionsMenu so onDataSetChanged can show or hide them as the list fills or
     * empties; they are null until the menu is built.
     */
    protected MenuItem editMenuItem, searchMenuItem;
    protected MangaListAdapter adapter;

    /**
     * Built in the constructor by createPresenter, which subclasses may override to supply a
     * different presenter.
     */
    protected PresenterContract.Presenter presenter;

    /**
     * Created in onAttach, so it is null until the fragment is attached; the long-press handler
     * checks for that.
     */
    public MangaPopupMenu popupMenu;

    @Override
    public final PresenterContract.Presenter getPresenter() {
        return presenter;
    }

    public RecentFragment() {
        // Native ads are only shown outside the premium version and to non-premium users
        Workspace.getInstance();
        // Only a non-premium build used by a non-premium user gets the common native ad handler.
        // The presenter built next and the adapter built later both take whatever nativeAdHandler
        // then holds.
        if (!Workspace.isPremiumVersion()) {
            Workspace.getInstance();
            if (!Workspace.isPremiumUser()) {
                nativeAdHandler = NativeAdHandler.getCommonHandler();
            }
        }
        // Must run after the ad handler is chosen, because RecentPresenter receives it at
        // construction.
        createPresenter();
    }

    /**
     * Holds the two subscriptions made in onViewCreated. They are cleared in onDestroyView, so a
     * recreated view subscribes afresh without the old ones still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this first subscription is also composed with bindToLifecycle; the second one is
        // ended solely by the clear in onDestroyView.
        disposables.add(RxSubjects.getSourceSubject()
                .compose(RxTransformers.getComputationTransformer())
                .compose(bindToLifecycle())
                .subscribe(new RecentItemsConsumer(this),
                        RecentErrorConsumer.INSTANCE,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));

        disposables.add(RxSubjects.getBehaviorSubject()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(new RecentResultConsumer(this),
                        RecentLoadErrorConsumer.INSTANCE,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    protected void createPresenter() {
        presenter = new RecentPresenter(this, nativeAdHandler);
    }

    /**
     * Reads the server gift config. Any exception, such as a null config or a null nested field,
     * is logged and treated as disabled.
     */
    private static boolean isGiftEnabled() {
        boolean enabled = false;
        try {
            GiftAdConfig config = (GiftAdConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-gift-config", GiftAdConfig.class);
            enabled = config.giftConfig.giftPositions.recent.enabled;
        } catch (Exception e) {
            logger.error(e, "load gift recent error");
        }
        return enabled;
    }

    @Override
    public final GridSpacingDecoration2 createItemDecoration() {
        return new PromotionItemDecoration();
    }

    @Override
    public View createEmptyView(ViewGroup v) {
        return LayoutInflater.from(getContext()).inflate(R.layout.v3_empty_recent, v, false);
    }

    public final PresenterContract.Presenter getListPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        popupMenu = MangaPopupMenu.create(getContext());
        // The handler is given this fragment so popup actions can launch screens and reach the
        // presenter.
        popupMenu.actions = new MangaItemListener(getContext(), popupMenu, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts a history sync, the same as a pull to refresh does in
        // onRefresh.
        SyncCacheManager.getHistorySyncer().runSync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public AbstractMasterAdapter getDataAdapter() {
        // Unlike the edit screen's adapter, this one receives the native ad handler.
        adapter = new RecentMangaListAdapter(getContext(), null, nativeAdHandler);
        adapter.itemClickListener = new ViewClickListener() {

            @Override
            public void onItemClicked(MangaItem2 item) {
                // A recent item flagged isForceUsed opens the info screen instead of the reader;
                // in every branch item.getTotal() is passed as the manga id.
                if (item instanceof RecentItem2 && ((RecentItem2) item).isForceUsed) {
                    launchActivity(MangaInfoActivity.class,
                            "manga_id",
                            Integer.valueOf(item.getTotal()),
                            "location-tracking",
                            "recent");
                } else {
                    if (item instanceof RecentItem2) {
                        ReaderHelper.getInstance().openReader(getContext(),
                                item.getTotal(),
                                null, ((RecentItem2) item).chapterId,
                                ((RecentItem2) item).oid,
                                ((RecentItem2) item).currentPage,
                                "recent", false, 0, null);
                    } else {
                        // Items that are not RecentItem2 carry no saved position, so the reader
                        // opens with -1 for chapter and page and no oid.
                        ReaderHelper.getInstance().openReader(getContext(),
                                item.getTotal(),
                                null, -1,
                                null,
                                -1,
                                "recent", false, 0, null);
                    }
                }
            }

            @Override
            public void onItemLongClicked(View view, MangaItem2 item) {
                if (popupMenu != null) {
                    // Shows the current-device recent menu for this item's getTotal() value.
                    popupMenu.showWithOptions(view, -1, item.getTotal(),
                            R.menu.popup_recent_current_device,
                            "recent", false);
                }
            }
        };
        // View type 6 is rendered by the promotion factory and type 7 by the divider factory; rows
        // must carry these exact numbers to use them.
        adapter.registerViewFactory(6, new RecentPromotionViewHolder.Factory());

        adapter.registerViewFactory(7, new DividerViewHolder2.DividerViewHolderFactory());

        return adapter;
    }

    @Override
    public final int getEmptyViewId() {
        return R.layout.frag_grid_use_default;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.all_favorites, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        searchMenuItem = menu.findItem(R.id.action_search_main);
        // Gift controls are updated only when the host activity is not destroyed and implements
        // GiftListener; visibility follows isGiftEnabled, which yields false on any error.
        if (!getActivity().isDestroyed() && (getActivity() instanceof GiftController.GiftListener)) {
            GiftController.GiftListener listener = (GiftController.GiftListener) getActivity();
            listener.onGiftCountChanged(R.id.action_surprised_gift);
            listener.onGiftVisibilityChanged(isGiftEnabled());
        }
        // Called here because the menu items have only just been found, so their visibility
        // catches up with the current item count.
        onDataSetChanged();
    }

    @Override
    public final void onDataSetChanged() {
        // A missing adapter or zero items hides and disables both edit and search; a single item
        // is enough to show them.
        boolean isEnable = adapter != null && adapter.getItemCount() > 0;
        if (editMenuItem != null) {
            editMenuItem.setVisible(isEnable);
            editMenuItem.setEnabled(isEnable);
        }
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(isEnable);
            searchMenuItem.setEnabled(isEnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_edit: {
                EditRecentDialogFragment dialog = new EditRecentDialogFragment();
                dialog.listener = new RecentDialogCancelListener(this);
                dialog.show(getFragmentManager(), "EditFavoriteDialogFragment");
                break;
            }
            case R.id.action_search_main: {
                RecentSearchDialogFragment dialog = new RecentSearchDialogFragment();
                dialog.show(getFragmentManager(), "SEARCH");
                dialog.listener = new RecentDialogConfirmListener(this);
                break;
            }
            default:
                // Ids not handled here go to the base class, whose answer becomes the result; the
                // two handled cases return true.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public final void onMangaRemoved() {
        // Nothing happens when the activity is gone or finishing, or the fragment is detached.
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();
        if (isDialogValid) {
            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getActivity();
                Drawable draw = ContextCompat.getDrawable(context, PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light);
                // The HUD count is fixed at 1; the list is then reloaded with load(true), the same
                // call reloadFromNetwork makes.
                activity.showProgressDialog(draw, getString(R.string.hud_n_manga_removed, 1), -1, true);
            }
            presenter.load(true);
        }
    }

    @Override
    public final void onCancel() {
        boolean isDialogValid = getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        SyncCacheManager.getHistorySyncer().runSync();
    }

    public static void onSyncRefresh(RecentFragment fragment, AbstractSource valueObject) {
        fragment.onSyncRefresh(valueObject);
    }

    /**
     * Only EventN values trigger a reload, using load(false) as reloadFromCache does; other
     * sources are ignored.
     */
    private void onSyncRefresh(AbstractSource valueObject) {
        if (valueObject instanceof EventN) {
            presenter.load(false);
        }
    }

    public static void logSyncError(Throwable throwable) {
        logger.wtf("Error when receive sync event " + throwable.getMessage());
    }

    public static void onPromotionEvent(RecentFragment fragment, Object valueObject) {
        fragment.onPromotionEvent(valueObject);
    }

    private void onPromotionEvent(Object valueObject) {
        if (valueObject instanceof PromotionManager.CouponEvent) {
            boolean hasError = ((PromotionManager.CouponEvent) valueObject).error != null;
            // Compares simple class names, so a subclass instance skips the rebuild and only a
            // plain RecentFragment reacts to a coupon event without an error.
            boolean isCurrent = getClass().getSimpleName().equals(RecentFragment.class.getSimpleName());
            if (!hasError && isCurrent) {
                presenter.rebuild();
            }
        }
    }

    public static void logPromotionError(Throwable throwable) {
        logger.wtf("Error when receive promotion event " + throwable.getMessage());
    }

    public static void reloadFromCache(RecentFragment fragment) {
        fragment.presenter.load(false);
    }

    public static void reloadFromNetwork(RecentFragment fragment) {
        fragment.presenter.load(true);
    }

    /**
     * Popup action handler bound to one fragment. Each action first checks that the fragment is
     * set and added and that its activity exists and is not finishing.
     */
    final static class MangaItemListener extends MangaPopupMenu.PopupActionHandler {
        RecentFragment fragment;

        public MangaItemListener(Context context, MangaPopupMenu popupMenu, RecentFragment fragment) {
            super(context, popupMenu);
            this.fragment = fragment;
        }

        @Override
        public final void showMoreInfo(int item) {
            if (fragment != null) {
                boolean isDialogValid = fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded();
                if (isDialogValid) {
                    fragment.launchActivity(MangaInfoActivity.class,
                            "manga_id", Integer.valueOf(item),
                            "location-tracking",
                            "recent");
                }
            }
        }

        @Override
        public final void delete(int item) {
            if (fragment != null) {
                boolean isDialogValid = fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded();
                // Removal goes through the list presenter, which must implement
                // RecentContract.IntSelectionListener, or the cast throws.
                if (isDialogValid) {
                    ((RecentContract.IntSelectionListener) fragment.getListPresenter()).onSelected(item);
                }
            }
        }
    }

}
