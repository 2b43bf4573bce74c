/*
 * Extends the playback-head tracker with positions read from AudioTrack timestamps, unwrapping a
 * frame counter that can restart from a lower value into a growing 64-bit count. Call
 * setAudioTrack first, then poll updateTimestamp. The two getters return the values from the last
 * successful poll.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

/**
 * A variant of {@link AudioTrackPositionTracker} that also reads timestamps from
 * {@link AudioTrack#getTimestamp}.
 */
@TargetApi(19)
final class AudioTimestampPositionTracker extends AudioTrackPositionTracker {

    private final AudioTimestamp timestamp;
    private long wrapCount;
    private long lastFramePosition;
    private long positionFrames;

    public AudioTimestampPositionTracker() {
        super();
        this.timestamp = new AudioTimestamp();
    }

    @Override
    public void setAudioTrack(AudioTrack audioTrack, boolean outputEncodingIsNonPcm) {
        super.setAudioTrack(audioTrack, outputEncodingIsNonPcm);
        // Clears the unwrapping state so a newly set track starts counting from zero.
        lastFramePosition = 0;
        wrapCount = 0;
        positionFrames = 0;
    }

    @Override
    public boolean updateTimestamp() {
        boolean found = this.audioTrack.getTimestamp(this.timestamp);
        if (found) {
            long framePosition = this.timestamp.framePosition;
            // A reading lower than the previous one is counted as one wrap of a 32-bit counter.
            if (this.lastFramePosition > framePosition)
                wrapCount++;
            this.lastFramePosition = framePosition;
            // Each wrap adds 2^32 frames; for example, one wrap and a reading of 100 gives
            // 4294967296 + 100 = 4294967396.
            positionFrames = framePosition + (wrapCount << 32);
        }
        return found;
    }

    @Override
    public long getTimestampSystemTimeNs() {
        return this.timestamp.nanoTime;
    }

    @Override
    public long getTimestampPositionFrames() {
        return positionFrames;
    }

}
