package zalsavel;

import java.util.Arrays;

/**
 * Search helpers of the media code; written from its caller ChunkIndex (binarySearchFloor only).
 */
public final class Util {
    private Util() {
    }

    /**
     * The index of the largest element that is at most value (or below it when inclusive is false),
     * or -1 when there is none; with stayInBounds the result is at least 0.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
