/*
 * Wraps one ad object behind a readiness check and a getter.
 */
package zalsavel;

public interface AdHolder<T> {

    boolean isReady();

    T getAd();
}
