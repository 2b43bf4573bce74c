package zalsavel;

/**
 * The ad view that the gmsg handlers receive (CountDownAdListener, StartStopHandler); written from those callers.
 */
public interface AdView3 {
    void destroy();

    void setRunning(boolean running);
}
