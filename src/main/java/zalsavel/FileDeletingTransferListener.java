package zalsavel;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

/**
 * S3 transfer listener that deletes the local file when a transfer completes, fails or errors,
 * then runs the matching callback if one is set.
 */
public final class FileDeletingTransferListener implements TransferListener {

    final File file;
    final Runnable onComplete;
    final Runnable onFailure;
    final TransferListeners.ProgressListener progressListener;

    public FileDeletingTransferListener(File file, Runnable onComplete, Runnable onFailure, TransferListeners.ProgressListener progressListener) {
        this.file = file;
        this.onComplete = onComplete;
        this.onFailure = onFailure;
        this.progressListener = progressListener;
    }

    @Override
    public final void onStateChanged(int taskId, TransferState state) {
        // Any other state leaves the file in place and calls nothing.
        if (state == TransferState.COMPLETED) {
            file.delete();

            if (onComplete != null) {
                onComplete.run();
            }
        } else if (state == TransferState.FAILED) {
            file.delete();

            if (onFailure != null) {
                onFailure.run();
            }
        }
    }

    @Override
    public final void onProgressChanged(int taskId, long soFar, long total) {
        if (progressListener != null && total != 0) {
            // Rounded down to a whole percent: 512 of 1024 bytes gives 50. A total of 0 is skipped
            // to avoid dividing by zero.
            progressListener.onProgress(soFar * 100L / total);
        }
    }

    @Override
    public final void onError(int taskId, Exception e) {
        // The delete result is ignored, so a file that is already gone does not stop onFailure.
        file.delete();

        if (onFailure != null) {
            onFailure.run();
        }
    }
}
