/*
 * Base for download-screen view models that keeps loads, menu actions and delete events tied to
 * one CompositeDisposable. Subclasses supply a layout id and createLoader. Each load and each
 * pause, download or retry subscription goes into subscriptions. Actions are deferred with
 * fromCallable, scheduled by the computation transformer, and logged by small success and error
 * consumers. Deleting needs a confirm dialog first. Both a confirmed delete and an EventBus delete
 * event reload without refresh and then call restoreOrientation. setDataSource must run before any
 * method that uses dataSource.
 */
package zalsavel;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Download ViewModel
 */
public abstract class BaseViewModel implements PopupDownloadMenu.DownloadMenuListener {
    /**
     * Shared with the package's success and error consumers, which log through it.
     */
    public static final Logger LOG = Logger.createLogger().tag("BaseViewModel").reset();

    public abstract @LayoutRes int getLayoutId();
    /**
     * The returned Disposable is always added to subscriptions; loadInitial passes true, while
     * reloads after deletes pass false.
     */
    protected abstract Disposable createLoader(boolean isRefresh);

    /**
     * The starting state shows only progress; setVisibilities switches all four flags together.
     */
    public ObservableInt progressVisible = new ObservableInt(View.VISIBLE), contentVisible = new ObservableInt(View.GONE), emptyVisible = new ObservableInt(View.GONE), errorVisible = new ObservableInt(View.GONE);
    public ObservableField<String> errorMessage = new ObservableField<>(null);
    public ObservableField<Throwable> errorThrowable = new ObservableField<>(null);

    /**
     * Stays null until setDataSource; delete, download, retry, onDownloadDeleteEvent and
     * onDeleteSuccess dereference it.
     */
    public DownloadView dataSource = null;
    /**
     * Both collaborators are taken from the app injector when each view model is constructed.
     */
    public DownloadRepository downloadRepository = AppComponentHolder.instance.appInjector.getDownloadRepository();
    protected DownloadManager useCase = AppComponentHolder.instance.appInjector.getDownloadManager();

    public String name = null;

    public CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * A null error does nothing; otherwise a presenter built for the layout's context shows it.
     */
    public static void showError(ErrorView errorLayout, Throwable err) {
        if (err != null) {
            ErrorViewPresenter errorViewPresenter = new ErrorViewPresenter.Builder(errorLayout.getContext(), errorLayout, err).presenter;
            errorViewPresenter.showError();
        }
    }

    /**
     * A layout id of 0 leaves the container untouched. Otherwise it replaces the existing
     * children. The inflate is not attached, so the container's layout params apply when addView
     * adds the view.
     */
    public static void inflateContent(FrameLayout bodyContainer, @LayoutRes int layoutId) {
        if (layoutId != 0) {
            bodyContainer.removeAllViews();

            View rootView = LayoutInflater.from(bodyContainer.getContext()).inflate(layoutId, bodyContainer, false);
            bodyContainer.addView(rootView);
        }
    }

    /**
     * EventBus throws when a subscriber registers twice; the exception is logged instead, so
     * repeated calls are harmless.
     */
    public final void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            LOG.info("registerEventBus. already register before");
        }
    }

    /**
     * Any exception from unregistering is logged, not thrown.
     */
    public final void unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            LOG.info("unRegisterEventBus. NOT register " + getClass().getSimpleName() + " before");
        }
    }

    public final void setDataSource(DownloadView dataSource) {
        this.dataSource = dataSource;
    }

    public final String getName() {
        return name;
    }

    public final void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Same as loadData(true).
     */
    public final void loadInitial() {
        subscriptions.add(createLoader(true));
    }

    public final void loadData(boolean isRefresh) {
        subscriptions.add(createLoader(isRefresh));
    }

    /**
     * Each true becomes VISIBLE and each false GONE; e.g. (false, true, false, false) shows only
     * the content view.
     */
    public final void setVisibilities(boolean progressVisible, boolean contentVisible, boolean emptyVisible, boolean errorVisible) {
        this.progressVisible.set(progressVisible ? View.VISIBLE : View.GONE);
        this.contentVisible.set(contentVisible ? View.VISIBLE : View.GONE);
        this.emptyVisible.set(emptyVisible ? View.VISIBLE : View.GONE);
        this.errorVisible.set(errorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so dataSource can be touched here; the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadDeleteEvent(IntegerListBox event) {
        subscriptions.add(createLoader(false));

        dataSource.restoreOrientation();
    }

    @Override
    public void delete(int chapterId) {
        // make a confirm dialog ......
        DialogInterface.OnClickListener deleteClickListener = new DeleteDialogClickListener(this, chapterId);

        DialogHelper.showDeleteConfirmDialog(dataSource.getContext2(), deleteClickListener);
    }

    @Override
    public final void pause(int chapterId) {
        // fromCallable defers pauseManga until subscription, and the transformer chooses the
        // threads it runs on.
        Observable observable = Observable.fromCallable(() -> DownloadManager.pauseManga(useCase, chapterId));
        // runs the observable through the computation transformer, like compose()
        Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(new PauseSuccessConsumer(chapterId), new PauseErrorConsumer2(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscriptions.add(subscription);
    }

    @Override
    public final void download(int chapterId) {
        // Without network nothing happens at all: no subscription and no log.
        if (NetworkChecks.checkNetworkAvailable(dataSource.getContext2())) {
            Observable observable = Observable.fromCallable(() -> DownloadManager.resumeManga(useCase, chapterId));
            Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                    .subscribe(new DownloadSuccessConsumer(chapterId), new DownloadErrorConsumer2(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            subscriptions.add(subscription);
        }
    }

    @Override
    public final void retry(int chapterId) {
        if (NetworkChecks.checkNetworkAvailable(dataSource.getContext2())) {
            // Each emitted id list becomes a deferred ChaptersDownloadCallable. A maxConcurrency
            // of Integer.MAX_VALUE puts no limit on inner sources.
            Observable observable = downloadRepository.getChapterIds(chapterId).flatMap(new DownloadListMapper(this, chapterId), false, Integer.MAX_VALUE, Observable.bufferSize());
            Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                    .subscribe(new RetrySuccessConsumer(chapterId), new RetryErrorConsumer(chapterId), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            subscriptions.add(subscription);
        }
    }

    // called once a confirmed delete has finished
    final void onDeleteSuccess(int chapterId) {
        // Reload without refresh first, then restore orientation, matching onDownloadDeleteEvent.
        subscriptions.add(createLoader(false));
        dataSource.restoreOrientation();
        LOG.warn("onDelete %s", Integer.valueOf(chapterId));
    }
}
