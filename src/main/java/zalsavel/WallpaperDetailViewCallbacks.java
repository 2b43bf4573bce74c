/*
 * Three no-argument hooks named for show, hide and retry events.
 */
package zalsavel;

public interface WallpaperDetailViewCallbacks {
    void onHide();

    void onRetry();

    void onShow();
}
