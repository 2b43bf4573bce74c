package zalsavel;

/**
 * One ad unit handed to AdInstancesCallback.onAdsReceived; written from that caller, which reads no member.
 */
public class AdUnit {
}
