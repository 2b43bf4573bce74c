package zalsavel;

/**
 * The analytics slot of AppHolder3; written from that caller, which only creates it.
 */
public final class Analytics {
}
