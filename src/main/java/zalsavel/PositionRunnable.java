/*
 * Captures a track index, position and time when it is built. When run, it reports those values to
 * the dispatcher's listener through onPosition.
 */
package zalsavel;

final class PositionRunnable implements Runnable {

    private final EventDispatcher owner;
    private final int trackIndex;
    private final long positionUs;
    private final long timeUs;

    PositionRunnable(EventDispatcher owner, int trackIndex, long positionUs, long timeUs) {
        this.owner = owner;
        this.trackIndex = trackIndex;
        this.positionUs = positionUs;
        this.timeUs = timeUs;
    }

    @Override
    public void run() {
        owner.listener.onPosition(trackIndex, positionUs, timeUs);
    }

}
