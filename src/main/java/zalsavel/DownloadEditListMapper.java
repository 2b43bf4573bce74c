/*
 * A shared, stateless mapper for flatMap that turns each emitted List into the ObservableSource
 * built by DownloadEditLoader.mapToFavoriteStatus.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class DownloadEditListMapper implements Function {
    public final static DownloadEditListMapper INSTANCE = new DownloadEditListMapper();

    public DownloadEditListMapper() {
    }

    @Override
    public final Object apply(Object value) {
        return DownloadEditLoader.mapToFavoriteStatus((List) value);
    }
}
