package zalsavel;

/**
 * Exposes one shared Object instance, distinguishable from every other object only by identity.
 */
public final class SentinelHolder
{
    private static final Object SENTINEL = new Object();

    public static final Object getSentinel() {
        return SENTINEL;
    }
}
