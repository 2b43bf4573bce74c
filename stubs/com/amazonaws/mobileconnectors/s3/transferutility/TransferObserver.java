// Stand-in for the AWS S3 transfer utility: reports the outcome of an upload already done in memory.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {
    private final int id;
    private final long bytes;
    private final Exception failure;

    TransferObserver(int id, long bytes, Exception failure) {
        this.id = id;
        this.bytes = bytes;
        this.failure = failure;
    }

    public void setTransferListener(TransferListener listener) {
        if (failure != null) {
            listener.onError(id, failure);
            listener.onStateChanged(id, TransferState.FAILED);
        } else {
            listener.onProgressChanged(id, bytes, bytes);
            listener.onStateChanged(id, TransferState.COMPLETED);
        }
    }
}
