/*
 * Draws bounded ints from one static generator seeded with 1000, which both methods share, so a
 * call to either one shifts the other's sequence.
 */
package zalsavel;

import java.util.Random;

public final class RandomUtil {

    private static Random random = new Random(1000);

    public static int nextSeededInt(int seed, int total, int interval) {
        if (seed == 0) {
            // reset
            random = new Random(1000);
        }
        // A seed of 0 first reseeds the generator so the draws repeat. The result lies in [total,
        // interval]: total 3 and interval 5 give abs(r % 3) + 3, that is 3 to 5.
        return Math.abs(random.nextInt() % (interval - total + 1)) + total;
    }

    public static int nextInt(int min, int max) {
        return Math.abs(random.nextInt() % (max - min + 1)) + min;
    }
}
