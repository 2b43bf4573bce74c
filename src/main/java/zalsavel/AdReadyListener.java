/*
 * Callback that receives an AdSlot once that ad reports being ready.
 */
package zalsavel;

public interface AdReadyListener {
    void onAdReady(AdSlot ad);
}
