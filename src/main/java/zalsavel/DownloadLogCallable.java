/*
 * Writes download-cache records to the download logger as JSON, first the manga download info
 * batch and then the persisted tasks, each record serialized with the app's injected Gson. call
 * returns true once both lists have been logged, so the result only signals that the pass finished
 * without throwing.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.List;
import java.util.concurrent.Callable;

final class DownloadLogCallable implements Callable<Boolean> {
    public static final DownloadLogCallable instance = new DownloadLogCallable();

    @Override
    public Boolean call() throws Exception {
        Gson gson = AppComponentHolder.instance.appInjector.gson();

        ServiceFacade.getInstance();
        List<MangaDownloadInfo> mangaDownloadInfos = ServiceFacade.getDownloadCache().getMangaDownloadInfoBatch(10L);
        // A null or empty batch logs nothing and does not stop the task list below from being
        // logged.
        if (mangaDownloadInfos != null && mangaDownloadInfos.size() != 0) {
            for (MangaDownloadInfo info : mangaDownloadInfos) {
                String infoStr = gson.toJson(info);
                DownloadLogger.logger.info("DownloaderLogger - MangaDownloadInfo : " + infoStr);
            }
        }

        ServiceFacade.getInstance();
        // Each task gets its own log line, prefixed so task entries can be told apart from the
        // info entries above.
        List<DownloadTask> taskList = ServiceFacade.getDownloadCache().getPersistedTasks(30L);
        if (taskList != null && taskList.size() != 0) {
            for (DownloadTask task : taskList) {
                String infoStr = gson.toJson(task);
                DownloadLogger.logger.info("DownloaderLogger - DownloadTask : " + infoStr);
            }
        }

        return true;
    }

    public DownloadLogCallable() {
    }
}
