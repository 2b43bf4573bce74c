package zalsavel;

/**
 * The owner that CallbackRunnable calls back; written from that caller: onCallback() only.
 */
interface TaskOwner {
    void onCallback();
}
