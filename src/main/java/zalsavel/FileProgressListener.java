/*
 * Forwards each progress value of a file download to ImageDownloader, together with the emitter,
 * the HTTP call and the destination file captured when the download started.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import java.io.File;

final class FileProgressListener implements ProgressListener {
    private final ObservableEmitter owner;
    private final HttpCall task;
    private final File file;

    public FileProgressListener(ObservableEmitter emitter, HttpCall call, File file) {
        this.owner = emitter;
        this.task = call;
        this.file = file;
    }

    @Override
    public final void onProgress(float progress) {
        ImageDownloader.onDownloadProgress(this.owner, this.task, this.file, progress);
    }
}
