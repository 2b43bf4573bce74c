package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import io.reactivex.functions.Consumer;

/**
 * Stateless result sink; a value that is not a Boolean throws ClassCastException.
 */
public final class BooleanResultConsumer implements Consumer {
    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    @Override
    public final void accept(Object obj) {
        DownloadHandler.ignoreDownloadResult((Boolean) obj);
    }
}
