/*
 * Adapts an ImageDownloader file download to RxJava's ObservableOnSubscribe, so each subscription
 * to the resulting Observable starts a download of the stored url into the stored path and reports
 * through that subscriber's emitter.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ActionCallback implements ObservableOnSubscribe {
    private final ImageDownloader owner;
    private final String path;
    private final String url;

    /**
     * The url and path are passed on to ImageDownloader in that order.
     */
    public ActionCallback(ImageDownloader downloader, String url, String path) {
        this.owner = downloader;
        this.url = url;
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Runs again for every subscriber, so each subscription starts its own download with its
        // own emitter.
        ImageDownloader.downloadToFile(this.owner, this.url, this.path, emitter);
    }
}
