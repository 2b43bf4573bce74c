/*
 * Contract for something that reports whether an ad is ready and hands that ad out.
 */
package zalsavel;

public interface AdSource {

    boolean isReady();

    AdSlot getAd();
}
