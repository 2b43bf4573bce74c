/*
 * View model that loads the download list and its empty-state texts. createLoader runs two RxJava
 * chains. The first is an optional slot check that zips two repository streams into a Pair for
 * SlotRangeConsumer. The second is the main load: it zips three repository streams through
 * SummaryCombiner and SummaryMapper into a DownloadItemList for ResultConsumer3, and its failures
 * go to ErrorConsumer11. EventBus handlers reload the list when download events arrive, and one of
 * them is throttled.
 */
package zalsavel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadListPresenter extends BaseViewModel {
    /**
     * Visibility and texts of the empty-state prompt; SummaryMapper writes them during each load.
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> titleText = new ObservableField<>(null);
    public ObservableField<String> actionText = new ObservableField<>(null);

    protected WallpaperStore downloadRepository;
    /**
     * Time of the last throttled reload; it starts at 0, so the first progress event always
     * reloads.
     */
    private volatile long lastRefreshMillis = 0L;

    public DownloadListPresenter() {
        downloadRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    }

    public static void openEmptyActivity(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), DownloadEmptyActivity.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.v3_empty_downloads;
    }


    @Override
    public Disposable createLoader(boolean isBackground) {
        // A background load turns on only the first of the four visibility flags before the work
        // starts.
        if (isBackground) {
            setVisibilities(true, false, false, false);
        }

        UserAccountManager accountManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
        // The slot check runs only for a guest account with a verified email on a non-premium
        // build and user. In every other case the data source is told 0 and 0 at once.
        if (accountManager.isGuest() && accountManager.isEmailVerified()) {
            if (!Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser()) {
                Observable slotObservable = Observable.zip(downloadRepository.getLatestVersion(), downloadRepository.countPendingPacks(), PairCreator.INSTANCE);
                // The slot subscription is added to the view model's own subscriptions, while the
                // main load's Disposable is returned to the caller.
                addSubscription(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(slotObservable))
                        .subscribe(new SlotRangeConsumer(this), ErrorLogger4.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            } else {
                ((DownloadItemMoveListener) dataSource).onItemMoved(0, 0);
            }
        } else {
            ((DownloadItemMoveListener) dataSource).onItemMoved(0, 0);
        }


        // zip waits for one value from each of the three streams and combines them in order, so
        // the list updates only after all three have emitted.
        Observable combined = Observable.zip(((BaseViewModel) this).downloadRepository.getDownloadedMangas(null), ((BaseViewModel) this).downloadRepository.getAutoDeleteChapters(), ((BaseViewModel) this).downloadRepository.getMangasBySource(null), SummaryCombiner.INSTANCE);
        SummaryMapper mapper = new SummaryMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        ObservableMap mapped = new ObservableMap<>(combined, mapper);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        // Works like Observable.map: the global assembly hook is applied only when one is
        // installed.
        Observable result = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
        return Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(result))
                .subscribe(new ResultConsumer3(this),
                        new ErrorConsumer11(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Subscribe
    public void onRequestCompleted(RequestProgressEvent event) {
        // reload at most once every 500 ms
        long elapsedTime = System.currentTimeMillis() - lastRefreshMillis;
        // Example: a reload at 1000 ms, then an event at 1300 ms is skipped (300 elapsed), then
        // one at 1600 ms reloads (600 elapsed). A skipped event does not trigger a later reload.
        if (elapsedTime > 500L) {
            lastRefreshMillis = System.currentTimeMillis();
            loadData(false);
        }
    }

    @Subscribe
    public void onTaskCompleted(DownloadErrorEvent event) {
        loadData(false);
    }

    @Subscribe
    public void onDownloadResume(IntBox event) {
        loadData(false);
    }

    @Subscribe
    public void onDownloadPaused(IntegerList event) {
        loadData(false);
    }

    /**
     * Sticky and delivered on the main thread, so a transfer posted before this presenter
     * registers is still handled once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTransferringDownload(IntPair pair) {
        DownloadHelper2.getInstance().startDownload(dataSource.getContext2(), pair.firstValue, pair.secondValue, null, false, 0, null, null);
        // Removing the sticky event stops the same download from starting again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(pair);
    }

    /**
     * Output of the three-way zip, passed from SummaryCombiner to SummaryMapper: the items plus
     * two counts.
     */
    static final class LoadResult {
        List<DownloadItem> items;
        int mangaCount;
        int slotCount;

        public LoadResult(List<DownloadItem> items, int mangaCount, int slotCount) {
            this.items = items;
            this.mangaCount = mangaCount;
            this.slotCount = slotCount;
        }
    }
}
