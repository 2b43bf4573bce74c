/*
 * Validates two ranges that share one length: one from start against capacity and one from len
 * against size, throwing IllegalArgumentException at the first check that fails.
 */
package zalsavel;

public final class BoundsChecks {
    
    // Throws IllegalArgumentException unless both ranges are non-negative and fit their bounds.
    public static void validateBounds(int start, int size, int len, int length, int capacity) {
        boolean fits = true;
        boolean lengthNonNegative = length >= 0;
        if (!lengthNonNegative) {
            throw new IllegalArgumentException();
        } else {
            // Each char ternary yields 0 when its check fails, so a 0 result means throw.
            if ((start < 0 ? (char) 0 : (char) 1) == 0) {
                throw new IllegalArgumentException();
            } else {
                if ((len < 0 ? (char) 0 : (char) 1) == 0) {
                    throw new IllegalArgumentException();
                } else {
                    // Example: start 4, length 3, capacity 7 passes because 7 <= 7, while capacity
                    // 6 throws.
                    if ((start + length <= capacity ? (char) 1 : (char) 0) == 0) {
                        throw new IllegalArgumentException();
                    } else {
                        // Example: len 2, length 3, size 4 gives 5 > 4, so fits becomes false and
                        // the next check throws.
                        if (len + length > size) {
                            fits = false;
                        }
                        if (!fits) {
                            throw new IllegalArgumentException();
                        }
                    }
                }
            }
        }
    }
    
}
