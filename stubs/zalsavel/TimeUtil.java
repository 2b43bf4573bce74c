// Stand-in for the network-acceleration SDK's clock (its core has no file here). The SDK's server
// time never arrives here, so the device clock stands.
package zalsavel;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Milliseconds since the epoch; serverTime asks for the SDK server's clock, which is the device's here. */
    public static long getElapsedTime(boolean serverTime) {
        return System.currentTimeMillis();
    }
}
