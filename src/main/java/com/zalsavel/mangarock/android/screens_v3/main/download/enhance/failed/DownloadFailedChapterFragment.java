/*
 * Lists the chapters of one manga whose downloads failed and offers three actions on all of them.
 * onCreate reads the manga and source ids from the arguments. onCreateView binds the views and
 * starts loadChapters, which fetches the failed tasks from the download repository through
 * lifecycle binding and a computation transformer. The static methods act on the outcomes of these
 * streams: a loaded list fills the adapter, and a load error shows the error view with a retry.
 * The finish methods close the activity. The adapter built on load is shared state that the three
 * buttons read.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import java.util.ArrayList;
import java.util.List;

import zalsavel.PlainBase;
import zalsavel.AppComponentHolder;
import zalsavel.MangaListCallable;
import zalsavel.DownloadManager;
import zalsavel.ChaptersDownloadCallable;
import zalsavel.RxTransformers;
import zalsavel.BackupRecord;
import zalsavel.CategoryFilterManager;
import zalsavel.ErrorViewPresenter;
import zalsavel.FailedChaptersConsumer;
import zalsavel.DownloadFailedAdapter;
import zalsavel.MangaConsumer2;
import zalsavel.DownloadFailedErrorConsumer;
import zalsavel.DownloadFailedFlagConsumer;
import zalsavel.DownloadFailedToggleConsumer;
import zalsavel.DownloadFailedFailureConsumer;
import zalsavel.DownloadFailedErrorLogger;
import zalsavel.DownloadFailedErrorNotifier;
import zalsavel.FailedChapterClickListener2;
import zalsavel.DownloadTask2;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment show all Failed chapters
 */
public class DownloadFailedChapterFragment extends BaseFragment
{
	public static final String TAG = "DownloadFailedChapterFragment";
    /**
     * Request code for the trouble shooter launch, which onActivityResult checks for.
     */
    private static final int REQUEST_REPORT_PROBLEM = 1334;
    /**
     * These keys are package-visible so DownloadFailedChapterActivity reads the intent under the
     * same names.
     */
    static final String EXTRA_MANGA = "manga-id";
    static final String EXTRA_SOURCE = "source-id";
    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and cleared by the binder's
     * unbind.
     */
    @Bind(R.id.loading)
    View mLoadingView;
    @Bind(com.zalsavel.mangarock.android.R.id.container)
    View mViewContainer;
    @Bind(R.id.error_view)
    ErrorView mErrorView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Copied from the arguments in onCreate. mangaId picks which failed chapters load and goes to
     * every action.
     */
    private int mangaId;
    private int sourceId;
    /**
     * Null until the first non-empty load, and retry-all, remove-all and openTroubleShooter read
     * its chapter ids and titles.
     */
    private DownloadFailedAdapter adapter;
    /**
     * Arguments are restored when the fragment is recreated, so both ids go through the Bundle
     * instead of fields set by the caller.
     */
    public static DownloadFailedChapterFragment newInstance(int manga, int source)
    {
        DownloadFailedChapterFragment fragment = new DownloadFailedChapterFragment();
        Bundle                        args     = new Bundle();
        args.putInt(EXTRA_MANGA, manga);
        args.putInt(EXTRA_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mangaId = getArguments().getInt(EXTRA_MANGA);
        sourceId = getArguments().getInt(EXTRA_SOURCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.v3_fragment_download_failed, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // For a special source, the divider, description and identify-problem button are hidden,
        // so the trouble shooter cannot be opened from this screen.
        if (CategoryFilterManager.getInstance().isSpecialSource(sourceId))
        {
            view.findViewById(R.id.divider_top).setVisibility(View.GONE);
            view.findViewById(R.id.text_description).setVisibility(View.GONE);
            view.findViewById(R.id.identify_problem).setVisibility(View.GONE);
        }
        // Loading starts only after binding, because setViewState touches the bound views.
        loadChapters();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the trouble shooter is handled, and the activity then
        // closes in every case. A PlainBase event is posted unless the result carries action set
        // to true, and a null intent counts as false.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REPORT_PROBLEM)
        {
            if (data == null || !data.getBooleanExtra("action", false))
            {
                EventBus.getDefault().post(new PlainBase());
            }
            getActivity().finish();
        }
    }

    private void loadChapters()
    {
        // Only the loading view shows until the load succeeds or fails.
        setViewState(true, false, false);
        Observable<List<DownloadTask2>> tasks = AppComponentHolder.instance.appInjector.getDownloadRepository().getErrorChapters(mangaId);
        Observable boundTasks = Observable.wrap(ObjectHelper.requireNonNull(this.<List<DownloadTask2>>bindToLifecycle(), "composer is null").apply(tasks));
        // The two trailing arguments are RxJava's empty completion action and its empty
        // on-subscribe consumer, so only the next and error paths have handlers.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundTasks))
                .subscribe(new FailedChaptersConsumer(this), new DownloadFailedErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private void setViewState(boolean loading, boolean error, boolean empty)
    {
        // The three flags are independent, and each caller passes exactly one true. For example,
        // (false, false, true) shows only the list container.
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(error ? View.VISIBLE : View.GONE);
        mViewContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.identify_problem)
    public void onIdentifyProblemClick()
    {
        // The manga record supplies the series id, source and name that openTroubleShooter packs
        // into its BackupRecord.
        Observable<Manga> manga = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaById(mangaId);
        Observable scheduledManga = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Manga>getComputationTransformer(), "composer is null").apply(manga));
        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledManga))
                .subscribe(new MangaConsumer2(this), new DownloadFailedErrorNotifier(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @OnClick(R.id.retry_all)
    public void onRetryAllClick()
    {
        DownloadManager downloadManager = AppComponentHolder.instance.appInjector.getDownloadManager();
        // The ids come from adapter, which exists only after a non-empty load. The retry itself
        // runs inside fromCallable on the computation transformer.
        ArrayList<Integer> chapterIds = adapter.getChapterIds();
        Observable retry = Observable.fromCallable(new ChaptersDownloadCallable(downloadManager, chapterIds, mangaId));
        Observable scheduledRetry = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(retry));
        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledRetry))
                .subscribe(new DownloadFailedFlagConsumer(this), new DownloadFailedFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @OnClick(R.id.remove_all)
    public void onRemoveAllClick()
    {
        DownloadManager downloadManager = AppComponentHolder.instance.appInjector.getDownloadManager();
        ArrayList<Integer> chapterIds = adapter.getChapterIds();
        // Same pipeline as onRetryAllClick, with MangaListCallable in place of
        // ChaptersDownloadCallable and different result handlers.
        Observable remove = Observable.fromCallable(new MangaListCallable(downloadManager, chapterIds, mangaId));
        Observable scheduledRemove = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(remove));
        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledRemove))
                .subscribe(new DownloadFailedToggleConsumer(this), new DownloadFailedErrorLogger(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void onChaptersLoaded(DownloadFailedChapterFragment fragment, List<DownloadTask2> tasks)
    {
        // A null or empty list means no failed chapters remain, so the screen closes instead of
        // showing an empty list.
        if (tasks == null || tasks.isEmpty())
        {
            fragment.getActivity().finish();
            return;
        }
        fragment.setViewState(false, false, true);
        // Each load builds a new adapter, and it replaces the one the buttons read.
        fragment.adapter = new DownloadFailedAdapter(tasks);
        fragment.mRecyclerView.setAdapter(fragment.adapter);
    }

    public static void onLoadFailed(DownloadFailedChapterFragment fragment, Throwable error)
    {
        // The try-again listener holds this fragment, and onRetryClick below reruns loadChapters
        // from the loading state.
        fragment.setViewState(false, true, false);
        ErrorViewPresenter.Builder builder    = new ErrorViewPresenter.Builder(fragment.getContext(), fragment.mErrorView, error);
        FailedChapterClickListener2                clickListener = new FailedChapterClickListener2(fragment);
		ErrorViewPresenter.setTryAgainListener(builder.presenter, clickListener);
        builder.presenter.showError();
    }

    public static void openTroubleShooter(DownloadFailedChapterFragment fragment, Manga manga)
    {
        // The record holds the manga's series id, the local manga id, the source id and name, the
        // manga name, a null and false, then the chapter titles and ids from the adapter. The
        // result returns to onActivityResult under REQUEST_REPORT_PROBLEM.
        fragment.startActivityWithArgs(REQUEST_REPORT_PROBLEM, TroubleShooterActivity.class, "data_info",
                                     new BackupRecord(manga.getMrsSeriesMid(), fragment.mangaId, manga.getSource().getId(),
                                                      manga.getSource().getSourceName(), manga.getName(), null, false,
                                                      fragment.adapter.getChapterTitles(), fragment.adapter.getChapterIds()));
    }

    /**
     * This handler and the other finish handlers ignore their error or result and only close the
     * activity. finishAfterRemoval is the only one that posts an event first.
     */
    public static void finishOnIdentifyError(DownloadFailedChapterFragment fragment, Throwable error)
    {
        Activity activity = fragment.getActivity();
        activity.finish();
    }

    public static void finishOnRetrySuccess(DownloadFailedChapterFragment fragment, Boolean result)
    {
        Activity activity = fragment.getActivity();
		activity.finish();
    }

    public static void finishOnRemoveError(DownloadFailedChapterFragment fragment, Throwable error)
    {
        Activity activity = fragment.getActivity();
        activity.finish();
    }

    public static void finishAfterRemoval(DownloadFailedChapterFragment fragment, Boolean result)
    {
        // Posts the same PlainBase event that onActivityResult sends, then closes the screen.
        EventBus.getDefault().post(new PlainBase());
        Activity activity = fragment.getActivity();
		activity.finish();
    }

    public static void finishOnRetryError(DownloadFailedChapterFragment fragment, Throwable error)
    {
        Activity activity = fragment.getActivity();
        activity.finish();
    }

    /**
     * view is unused, and the reload starts again by showing only the loading view.
     */
    public static void onRetryClick(DownloadFailedChapterFragment fragment, View view)
    {
        fragment.loadChapters();
    }
}
