package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

/**
 * Stateless result sink; a value that is not a Boolean throws ClassCastException.
 */
public final class BooleanResultConsumer implements ccd {
    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    @Override
    public final void accept(Object obj) {
        DownloadHandler.ignoreDownloadResult((Boolean) obj);
    }
}
