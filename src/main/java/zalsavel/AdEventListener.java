/*
 * Callback that takes one string key per event; BaseAd.reportLoad passes it an AdUtils.buildKey
 * result.
 */
package zalsavel;

public interface AdEventListener {
    void onEvent(String key);
}
