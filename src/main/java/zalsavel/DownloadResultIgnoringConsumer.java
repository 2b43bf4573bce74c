package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import io.reactivex.functions.Consumer;

/**
 * Stateless result sink; a value that is not a Boolean throws ClassCastException.
 */
public final class DownloadResultIgnoringConsumer implements Consumer {
    public static final DownloadResultIgnoringConsumer INSTANCE = new DownloadResultIgnoringConsumer();

    @Override
    public final void accept(Object obj) {
        DownloadHandler.ignoreDownloadResult((Boolean) obj);
    }
}
