/*
 * Measures elapsed wall-clock time by pairing a Stopwatch, created through start(label), with a
 * later stop(); both steps are logged at debug level.
 */
package zalsavel;

public final class ProfilingUtils {
    static Logger logger = Logger.createLogger().tag("ProfilingUtils").reset();

    public static Stopwatch start(String label) {
        return new Stopwatch(label);
    }

    public static final class Stopwatch {
        long startTime;
        String label;

        public Stopwatch(String label) {
            this.label = label;
            this.startTime = System.currentTimeMillis();
            logger.debug(label + "Start measuring...");
        }

        /**
         * Each call reports the time since construction, because startTime is never reset.
         */
        public final void stop() {
            long endTime = System.currentTimeMillis();
            logger.debug(label + "Stop measuring: " + (endTime - startTime) + "(ms)");
        }
    }
}
