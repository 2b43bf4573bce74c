package com.zalsavel.mangarock.android.screens.main.download;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseFragment;
import com.zalsavel.mangarock.android.screens.main.download.adapter.DownloadingChapterAdapter;

import zalsavel.DownloadingChaptersSubscriber;
import zalsavel.EditDownloadingCallback;
import rx.Observable;
import zalsavel.LoadErrorAction;
import zalsavel.Logger2;
import zalsavel.PauseDownloadsSubscriber;
import zalsavel.ResumeDownloadsSubscriber;
import zalsavel.Rx;

/**
 * Lists the chapters still downloading for one manga and re-queries whenever the receiver reports
 * a change.
 */
public class DownloadingChapterFragment
        extends BaseFragment implements DownloadReceiver.ProgressListener, DownloadReceiver.StatusListener, DownloadReceiver.DownloadListener {
    private static final Logger2 logger4 = Logger2.builder().tag("DOWNLOADING").build();
    @Bind(2131689802)
    RecyclerView mRecyclerView;
    public DownloadingChapterAdapter adapter;
    public MenuItem toggleMenuItem;
    public boolean isCompleted;
    int mangaId;

    public static DownloadingChapterFragment newInstance(int mid) {
        Bundle bundle;
        (bundle = new Bundle()).putInt("mangaId", mid);
        DownloadingChapterFragment fragment;
        (fragment = new DownloadingChapterFragment()).setArguments(bundle);
        return fragment;
    }

    public static void doNothing() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // This needs the arguments set by newInstance. Without them getArguments returns null, and
        // a missing key reads as 0.
        this.mangaId = this.getArguments().getInt("mangaId");
        // The listeners are added in onCreate and removed in onDestroy, so events keep arriving
        // while paused or after the view is gone.
        DownloadReceiver.addDownloadListener(this);
        DownloadReceiver.addStatusListener((DownloadReceiver.StatusListener) this);
        DownloadReceiver.addProgressListener((DownloadReceiver.ProgressListener) this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu items added before this fragment's are dropped, leaving only this menu.
        menu.clear();
        inflater.inflate(2131755011, menu);
        this.toggleMenuItem = menu.findItem(2131690135);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903151, container, false);
        ButterKnife.bind(this, view);
        // The adapter starts empty, and reloadChapters supplies the data.
        this.adapter = new DownloadingChapterAdapter(this.getActivity(), null, null);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.reloadChapters();
        return view;
    }

    @Override
    public void onDestroy() {
        if (this.adapter != null) {
            // The adapter's data is cleared before the listeners are removed.
            this.adapter.setData(null, null);
        }

        DownloadReceiver.removeDownloadListener((DownloadReceiver.DownloadListener) this);
        DownloadReceiver.removeStatusListener(this);
        DownloadReceiver.removeProgressListener((DownloadReceiver.ProgressListener) this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 2131690135) {
            // When isCompleted is set the toggle resumes downloads; otherwise it pauses them.
            if (this.isCompleted) {
                Observable<Boolean> request = RepositoryManager.getInstance().getDownloadRepository().resumeDownloads(this.mangaId);
                Observable boundRequest = (Observable) this.bindToLifecycle().call(request);
                ((Observable) Rx.applySchedulers().call(boundRequest)).subscribe(new ResumeDownloadsSubscriber(this));
            } else {
                Observable<Boolean> request = RepositoryManager.getInstance().getDownloadRepository().pauseDownloads(this.mangaId);
                Observable boundRequest = (Observable) this.bindToLifecycle().call(request);
                ((Observable) Rx.applySchedulers().call(boundRequest)).subscribe(new PauseDownloadsSubscriber(this));
            }
        } else if (itemId == 2131690133) {
            EditDownloadingChapterDialogFragment fragment;
            (fragment = EditDownloadingChapterDialogFragment.newInstance(this.mangaId, false)).callback = new EditDownloadingCallback(this);
            fragment.show(this.getFragmentManager(), "DownloadChapterListDialogFragment");
        }

        return super.onOptionsItemSelected(item);
    }

    public void reloadChapters() {
        // Every call issues a new query, so each progress or status event costs one query.
        Observable<Cursor> chapters = RepositoryManager.getInstance().getChapterRepository().getDownloadingChapters(this.mangaId);
        Observable dataLoaded = (Observable) this.bindToLifecycle().call(chapters);
        ((Observable) Rx.applySchedulers().call(dataLoaded)).subscribe(new DownloadingChaptersSubscriber(this), LoadErrorAction.create());
    }

    @Override
    public final void onDownloadChanged(int id, int progress, long bytes, int state, String name) {
        this.reloadChapters();
    }

    @Override
    public final void onChapterStatusChanged(int id, int status, long bytes) {
        this.reloadChapters();
    }

    /**
     * Start and pause events are ignored; only changes, status updates and completion trigger a
     * reload.
     */
    @Override
    public final void onDownloadStarted(long id, long bytes, String name, String path) {
    }

    @Override
    public final void onDownloadPaused(int id, long bytes, long total, String s, int progress, int count) {
    }

    @Override
    public final void onDownloadCompleted(int id, long bytes, long total, String s, int tries, int progress, boolean paused) {
        this.reloadChapters();
    }
}
