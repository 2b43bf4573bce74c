/*
 * Wraps each DownloadEvent in a new DownloadUpdate, through one shared stateless instance.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class DownloadItemMapper implements Function {
    public static final DownloadItemMapper INSTANCE = new DownloadItemMapper();

    @Override
    public final Object apply(Object obj) {
        return new DownloadUpdate((DownloadEvent) obj);
    }
}
