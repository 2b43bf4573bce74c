package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ActionCallback implements ObservableOnSubscribe {
    private final ImageDownloader owner;
    private final String value;
    private final String key;

    /**
     * The second argument is stored as key and the third as value. They are passed on to
     * ImageDownloader in that order.
     */
    public ActionCallback(ImageDownloader downloader, String s, String s1) {
        this.owner = downloader;
        this.key = s;
        this.value = s1;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ImageDownloader.downloadToFile(this.owner, this.key, this.value, emitter);
    }
}
