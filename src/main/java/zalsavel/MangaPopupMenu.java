/*
 * Shows a per-manga popup menu and sends its clicks to a PopupActionListener. showWithOptions
 * stores the id, collection and source and closes any open popup. It then subscribes to
 * hasManga(id) through the computation transformer, bound to the activity lifecycle for
 * BaseActivity contexts. MenuShowConsumer builds the popup from that Boolean and stores it in
 * menuRef. onMenuItemClick acts on the fields set by the latest show call. PopupActionHandler, the
 * default listener, writes favorites, opens the reader and starts downloads.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.lang.ref.WeakReference;

public final class MangaPopupMenu implements PopupMenu.OnMenuItemClickListener {
    private int collectionId;
    private Manga manga;
    /**
     * Holds the mangaId argument of the last show call; when manga is null and this is negative,
     * every menu action does nothing.
     */
    private int position;

    /**
     * Only createWithActions sets this, so menus from create or createAligned ignore clicks unless
     * a caller assigns it.
     */
    public PopupActionListener actions;
    private MangaDatabase mangaRepo;

    private Context context;

    /**
     * Popup currently shown, set by MenuShowConsumer; null before the first show and after
     * dismiss().
     */
    WeakReference<PopupMenu> menuRef;

    /**
     * Read by PopupActionHandler and the consumers when logging or opening the reader; source is
     * overwritten by each showWithOptions call.
     */
    public int analyticsId;
    String source;
    public String analyticsName;

    /**
     * When true, MenuShowConsumer anchors the popup with Gravity.END.
     */
    boolean rightAligned;

    private MangaPopupMenu(Context context, boolean rightAligned) {
        // The repository comes from the app-wide component holder, so that holder must be set up
        // before any menu is built.
        mangaRepo = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        this.context = context;
        this.rightAligned = rightAligned;
    }

    public static MangaPopupMenu create(Context context) {
        // Each of the three factories rejects a null context with IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        return new MangaPopupMenu(context, false);
    }

    public static MangaPopupMenu createAligned(Context context, boolean rightAligned) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        // Always right-aligned; the flag is not used
        return new MangaPopupMenu(context, true);
    }

    public static MangaPopupMenu createWithActions(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }

        MangaPopupMenu menu = new MangaPopupMenu(context, false);
        // The handler keeps a reference back to this menu to read its analytics and source fields.
        menu.actions = new PopupActionHandler(context, menu);

        return menu;
    }

    public final void show(View anchor, int mangaId, String someString) {
        showWithOptions(anchor, -1, mangaId, R.menu.popup_manga_thumb_item, someString, false);
    }

    public final void showAt (View anchor, int collection, int mangaId, String someString) {
        showWithOptions(anchor, collection, mangaId, R.menu.popup_manga_thumb_item, someString, false);
    }

    /**
     * Returns silently when the anchor or its context is null; otherwise the popup appears only
     * after hasManga emits, so it is shown asynchronously.
     */
    public final void showWithOptions(View anchor, int collection, int mangaId, int menuResId, String someString, boolean showClear) {
        if (anchor == null) {
            return;
        }

        if (anchor.getContext() == null) {
            return;
        }

        source = someString;

        // Any popup from an earlier call is closed before the fields it would act on are replaced.
        dismiss();

        manga = null;
        position = mangaId;
        collectionId = collection;

        Observable<Boolean> upstream = mangaRepo.hasManga(mangaId);
        // The computation transformer is applied first and the lifecycle binding second; with the
        // binding, the stream ends at the matching activity lifecycle event, so no popup is built
        // after that.
        Observable scheduled = upstream.compose(RxTransformers.<Boolean>getComputationTransformer());
        if (context instanceof BaseActivity) {
            scheduled = Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()), "composer is null").apply(scheduled));
        }
        // Errors go to ErrorLogConsumer2, the completion and subscription callbacks do nothing,
        // and the returned Disposable is not kept.
        scheduled.subscribe(new MenuShowConsumer(this, anchor, menuResId, showClear), ErrorLogConsumer2.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public final void dismiss() {
        // menuRef is cleared even when the popup was already collected.
        if (menuRef != null && menuRef.get() != null) {
            menuRef.get().dismiss();
        }
        menuRef = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each action needs actions to be set and either a manga or a non-negative position; when
        // manga is null, the id-based method receives position.
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.toggleFavoriteById(position);
                    } else {
                        actions.toggleFavorite(manga);
                    }
                }
                break;
            case R.id.action_download:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.downloadAt(position);
                    } else {
                        actions.download(collectionId, manga);
                    }
                }
                break;
            case R.id.action_read_now:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.readNowAt(collectionId, position);
                    } else {
                        actions.readNow(collectionId, manga);
                    }
                }
                break;
            case R.id.action_delete:
            case R.id.action_remove:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.delete(position);
                    } else {
                        actions.delete(manga.getId());
                    }
                }
                break;
            case R.id.action_clear:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.clear(position);
                    } else {
                        actions.clear(manga.getId());
                    }
                }
                break;
            case R.id.action_more_info:
                if ((manga != null || position >= 0) && actions != null) {
                    if (manga == null) {
                        actions.showMoreInfo(position);
                    } else {
                        actions.showMoreInfo(manga.getId());
                    }
                }
                break;
        }

        // Returns false for every item, including ids not listed above.
        return false;
    }

    static void logLoadError(Throwable e) {
        log.error(e, "load data error");
    }

    static final Logger log = Logger.createLogger()
            .tag("POPUP")
            .reset();

    public interface PopupActionListener {
        void toggleFavorite(Manga manga);

        void toggleFavoriteById(int position);

        void downloadAt(int position);

        void download(int collectionId, Manga manga);

        void readNowAt(int collectionId, int position);

        void readNow(int collectionId, Manga manga);

        void showMoreInfo(int position);

        void delete(int position);

        void clear(int position);
    }

    /**
     * Default listener built by createWithActions; it reads analytics and source from parent at
     * call time, so values set after construction are used.
     */
    public static class PopupActionHandler implements PopupActionListener {
        public Context context;
        protected MangaPopupMenu parent;
        MangaDatabase repository;

        public PopupActionHandler(Context context, MangaPopupMenu parent) {
            repository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            this.context = context;
            this.parent = parent;
        }

        @SuppressLint("CheckResult")
        @Override
        public void toggleFavorite(Manga manga) {
            // The in-memory manga is flipped first: a null favorite becomes a new Favorite and any
            // other becomes null. The repository then receives the new state, true when the manga
            // is now a favorite.
            manga.setFavorite(manga.favorite == null ? new Favorite() : null);

            Observable<Boolean> upstream = repository.setMangaFlag(manga.getId(), !(manga.favorite == null));

            Observable scheduled = upstream.compose(RxTransformers.<Boolean>getComputationTransformer());
            if (context instanceof BaseActivity) {
                scheduled = Observable.wrap(ObjectHelper.requireNonNull(
                        RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()), "composer is null").apply(scheduled));
            }
            // Success shows the HUD and logs analytics via FavoriteSuccessConsumer; failure shows
            // a snackbar via FavoriteErrorConsumer.
            scheduled.subscribe(new FavoriteSuccessConsumer(this, manga),
                    new FavoriteErrorConsumer(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
        }

        @SuppressLint("CheckResult")
        @Override
        public void toggleFavoriteById(final int position) {
            // Pipeline: load the manga by id, switch to isMangaLocked for the same id, log
            // analytics in FavoriteToggleMapper, then pass through the computation transformer to
            // ToggleResultConsumer.
            Observable upstream = repository
                    .getMangaById(position)
                    .flatMap(new MangaByPositionMapper(this, position), false, Integer.MAX_VALUE, Observable.bufferSize());
            FavoriteToggleMapper m = new FavoriteToggleMapper(this, position);
            // Apply the global assembly hook if one is set
            upstream = upstream.map(m);

            Observable scheduled = upstream.compose(RxTransformers.<Boolean>getComputationTransformer());
            if (context instanceof BaseActivity) {
                scheduled = Observable.wrap(ObjectHelper.requireNonNull(
                        RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()), "composer is null").apply(scheduled));
            }
            scheduled.subscribe(new ToggleResultConsumer(this, position),
                    new ErrorConsumer8(this, position),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
        }

        @Override
        public void readNow(int collectionId, Manga manga) {
            // collectionId is ignored; the manga id and oid go to the reader, with -1 and null in
            // the other slots.
            ReaderHelper.getInstance().openReader(context, manga.getId(), manga.getOid(), -1, null, -1, parent.source, false, parent.analyticsId, parent.analyticsName);
        }

        @Override
        public void readNowAt(int collectionId, int position) {
            // Same as readNow but with only the id, so the oid argument is null.
            ReaderHelper.getInstance().openReader(context, position, null, -1, null, -1, parent.source, false, parent.analyticsId, parent.analyticsName);
        }

        @Override
        public final void downloadAt(int position) {
            DownloadHelper2.getInstance().startDownload(context, position, 0, null, false, parent.analyticsId, parent.source, parent.analyticsName);
        }

        @Override
        public final void download(int collectionId, Manga manga) {
            // A null manga is ignored, and collectionId is not used.
            if (manga != null) {
                downloadAt(manga.getId());
            }
        }

        @Override
        public void delete(int position) {

        }

        @Override
        public void showMoreInfo(int position) {

        }

        @Override
        public void clear(int position) {

        }

        /**
         * Shared failure path: it logs a warning, shows the cannot-save snackbar for BaseActivity
         * contexts, and publishes a TaggedBoolean whose value is null where ToggleResultConsumer
         * puts the Boolean result.
         */
        static void onToggleFavoriteError(PopupActionHandler handler, int position, Throwable e) {
            MangaPopupMenu.log.warn("Failed to toggle favorite!", new Object[0]);
            if (handler.context instanceof BaseActivity) {
                ((BaseActivity) handler.context).showCannotSaveFavoriteSnackbar(R.string.toast_cannot_save_favorite_manga);
            }
            RxSubjects fa = RxSubjects.INSTANCE;
            fa.getIntValueSubject().onNext(new TaggedBoolean(position, null));
        }
    }
}
