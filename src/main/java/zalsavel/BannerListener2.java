/*
 * Callbacks that report a banner load success or failure, passing the entry's priority.
 */
package zalsavel;

public interface BannerListener2 {

    void onLoaded(int priority);

    void onFailed(int priority);
}
