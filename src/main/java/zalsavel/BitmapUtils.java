/*
 * Turns a scale factor into a bitmap sample size.
 */
package zalsavel;

public final class BitmapUtils {
    static Logger LOG = Logger.createLogger().tag("BitmapUtils").reset();

    private BitmapUtils() {
    }

    /**
     * Uses the whole-number inverse of scale. Values 2 to 8 go to CrcUtils.roundDownToPowerOfTwo.
     * Larger values are cut down to a multiple of 8, so scale 0.05 gives floor(20) = 20, then 16.
     * A scale of 1 or more, or a negative scale, gives 1.
     */
    public static int calculateSampleSize(float scale) {
        int sample = (int) Math.floor(1F / scale);
        if (sample > 1) {
            if (sample <= 8) {
                sample = CrcUtils.roundDownToPowerOfTwo(sample);
            } else {
                sample = (sample / 8) * 8;
            }
        } else {
            sample = 1;
        }
        return sample;
    }
}
