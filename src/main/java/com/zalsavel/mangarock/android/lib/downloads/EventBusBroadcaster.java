package com.zalsavel.mangarock.android.lib.downloads;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.Broadcaster;
import zalsavel.DownloadErrorEvent;
import zalsavel.DownloadStartEvent;
import zalsavel.IntBox;
import zalsavel.IntHolder;
import zalsavel.IntegerList;
import zalsavel.IntegerListBox;
import zalsavel.Logger;
import zalsavel.PageRole;
import zalsavel.RequestFailedEvent;
import zalsavel.RequestProgressEvent;

/**
 * Posts download changes on the app's EventBus, as the events the download screens subscribe to:
 * deleted mangas IntegerListBox, deleted chapters of a manga IntHolder, paused mangas IntegerList,
 * a resumed manga IntBox. A task's page list, finished pages, failed pages and round results go to
 * DownloadHandler.eventSubject (the task observables); finished pages and round results also to
 * the EventBus.
 */
public class EventBusBroadcaster implements Broadcaster {
    private static final Logger LOG = Logger.createLogger().tag("Downloader-Broadcaster");

    @Inject
    public EventBus mEventBus;

    public EventBusBroadcaster() {
        AppComponentHolder2.instance.appInjector.inject(this);
    }

    @Override
    public void notifyMangasDeleted(List<Integer> mangaIds) {
        mEventBus.post(new IntegerListBox(mangaIds));
    }

    @Override
    public void notifyChaptersDeleted(int mangaId) {
        mEventBus.post(new IntHolder(mangaId));
    }

    @Override
    public void notifyMangasPaused(List<Integer> mangaIds) {
        mEventBus.post(new IntegerList(mangaIds));
    }

    @Override
    public void notifyMangaResumed(int mangaId) {
        mEventBus.post(new IntBox(mangaId));
    }

    @Override
    public void recordChapterState(long taskId, int mangaId, int chapterId, int state) {
        LOG.debug("Task %d (manga %d, chapter %d) starts in state %d", taskId, mangaId, chapterId, state);
    }

    @Override
    public void recordPageUrlUpdate(int chapterId, long taskId, PageRole role, int order, String oldUrl, String newUrl) {
        LOG.debug("Task %d (chapter %d): %s page %d URL %s -> %s", taskId, chapterId, role, order, oldUrl, newUrl);
    }

    @Override
    public void recordRequestError(long taskId, PageRole role, int order, String url, int errorCode, boolean paused,
            int mangaId, Throwable error) {
        DownloadHandler.eventSubject.onNext(new RequestFailedEvent(taskId, role, order, 0,
                error != null ? error.getMessage() : null, paused, errorCode, error));
    }

    @Override
    public void recordRequestStatus(long taskId, PageRole role, int order, String url, int status, long elapsedMillis,
            int successCount, int mangaId) {
        RequestProgressEvent event = new RequestProgressEvent(taskId, role, order, successCount, elapsedMillis, status,
                url, successCount);
        event.number = mangaId;
        DownloadHandler.eventSubject.onNext(event);
        mEventBus.post(event);
    }

    @Override
    public void recordTaskStatus(int mangaId, int chapterId, long taskId, int status, int state, String message,
            boolean inProgress, int requestCount, int successCount) {
        DownloadErrorEvent event = new DownloadErrorEvent(taskId, mangaId, status, message, inProgress, state);
        DownloadHandler.eventSubject.onNext(event);
        mEventBus.post(event);
    }

    @Override
    public void recordPagesNew(long taskId, int chapterId, int state, List<String> pageFilenames, List<Request> requests) {
        DownloadHandler.eventSubject.onNext(new DownloadStartEvent(taskId, pageFilenames, requests, true));
    }

    @Override
    public void recordPagesUpdated(long taskId, int chapterId, int state, List<String> pageFilenames, List<Request> requests) {
        DownloadHandler.eventSubject.onNext(new DownloadStartEvent(taskId, pageFilenames, requests, false));
    }
}
