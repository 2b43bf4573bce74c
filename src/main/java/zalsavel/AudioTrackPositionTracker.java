package zalsavel;

import android.media.AudioTrack;
import android.os.SystemClock;

/**
 * Tracks an AudioTrack's playback position in frames and extends its 32-bit head counter across
 * wrap-around.
 */
class AudioTrackPositionTracker {

    private boolean passthrough;
    private int sampleRate;
    protected AudioTrack audioTrack;
    private long lastPlaybackHeadPosition;
    private long playbackHeadOffset;
    private long wrapCount2;
    private long stopTimestampUs;
    private long stopPosition;
    private long endPlaybackPosition;

    /**
     * Sets the audio track and resets the tracked position state.
     *
     * @param audioTrack     Underlying AudioTrack that is playing frames.
     * @param passthrough     If true, a playback head that reads zero while paused is offset by the last known position.
     */
    public void setAudioTrack(AudioTrack audioTrack, boolean passthrough) {
        this.audioTrack = audioTrack;
        this.passthrough = passthrough;
        // -9223372036854775807L (Long.MIN_VALUE + 1) is the "not stopped" sentinel checked in
        // pause and getPositionFrames.
        stopTimestampUs = -9223372036854775807L;
        lastPlaybackHeadPosition = 0;
        wrapCount2 = 0;
        playbackHeadOffset = 0;
        // With a null track, the previous sample rate is kept.
        if (audioTrack != null)
            sampleRate = audioTrack.getSampleRate();
    }

    /**
     * Stops the audio track. Afterwards the position is extrapolated from the time elapsed since
     * this call, capped at {@code frameCountWritten}.
     *
     * @param frameCountWritten exact frames written to the audioTrack.
     */
    public final void stopAt(long frameCountWritten) {
        // The position is read before stop() so extrapolation starts from the last playing head
        // position.
        stopPosition = getPositionFrames();
        stopTimestampUs = SystemClock.elapsedRealtime() * 1000L;
        endPlaybackPosition = frameCountWritten;
        audioTrack.stop();
    }

    /**
     * Pauses the audio track unless it has been stopped.
     */
    public final void pause() {
        if (stopTimestampUs == -9223372036854775807L)
            audioTrack.pause();
    }

    /**
     * Polls for, and updates, timestamp information.
     *
     * @return whether a new timestamp was obtained; this implementation never obtains one.
     */
    public boolean updateTimestamp() {
        return false;
    }

    public final long getPositionUs() {
        // Multiplying before dividing keeps precision; 44100 frames at 44100 Hz gives 1000000 µs.
        return (getPositionFrames() * 1000000) / sampleRate;
    }

    /**
     * Returns the current position in frames, extended past 32-bit wrap around of the playback head.
     */
    public final long getPositionFrames() {
        if (stopTimestampUs != -9223372036854775807L)
            return Math.min(endPlaybackPosition, (stopPosition + (((SystemClock.elapsedRealtime() * 1000L) - stopTimestampUs) * sampleRate) / 1000000));
        int state = audioTrack.getPlayState();
        if (state == AudioTrack.PLAYSTATE_STOPPED)
            return 0;
        // Masking reads the signed int as unsigned 32-bit, so -1 becomes 4294967295.
        long headPosition = 0xFFFFFFFFL & audioTrack.getPlaybackHeadPosition();
        if (passthrough) {
            // A passthrough head reading 0 while paused is offset by the last position, so the
            // reported position does not jump back.
            if (state == AudioTrack.PLAYSTATE_PAUSED && headPosition == 0)
                playbackHeadOffset = lastPlaybackHeadPosition;
            headPosition += playbackHeadOffset;
        }
        // A smaller head value means the 32-bit counter wrapped; each wrap adds 2^32 frames.
        if (lastPlaybackHeadPosition > headPosition)
            wrapCount2++;
        lastPlaybackHeadPosition = headPosition;
        return headPosition + (wrapCount2 << 32);
    }

    /**
     * Gets the system time in nanoseconds of the most recent timestamp obtained by
     * {@link #updateTimestamp()}.
     *
     * @throws UnsupportedOperationException If the implementation does not support audio timestamp
     *     queries.
     */
    public long getTimestampSystemTimeNs() {
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the frame position of the most recent timestamp obtained by {@link #updateTimestamp()}.
     *
     * @throws UnsupportedOperationException If the implementation does not support audio timestamp
     *     queries.
     */
    public long getTimestampPositionFrames() {
        throw new UnsupportedOperationException();
    }

}
