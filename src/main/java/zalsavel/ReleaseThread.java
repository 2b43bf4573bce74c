/*
 * Flushes and releases an AudioTrack on its own thread, then opens the owner's releasingCondition.
 */
package zalsavel;

import android.media.AudioTrack;

final class ReleaseThread extends Thread {
    private final AudioTrack track;
    private final AudioOutput owner;

    ReleaseThread(AudioOutput owner, AudioTrack track) {
        super();
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void run() {
        try {
            track.flush();
            track.release();
        } finally {
            owner.releasingCondition.open();
        }
    }

}
