/*
 * Callbacks for underruns, position discontinuities and invalid latency reports.
 */
package zalsavel;

public interface Listener {

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onPositionDiscontinuity();

    void onInvalidLatency(int latency);

}
