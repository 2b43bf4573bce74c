package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;

final class ListToSelectionMapper implements Function {
    public static final ListToSelectionMapper INSTANCE = new ListToSelectionMapper();
    public ListToSelectionMapper() { }
    @Override
    public final Object apply(Object raw) {
        List<Integer> list = (List<Integer>)raw;
        // A null or empty id list skips the item lookup and yields a list built with nulls.
        if(list != null && list.size() != 0) {
            DownloadItemsSource source = new DownloadItemsSource(list);
            // blockingFirst blocks the current thread until the source emits its first value.
            List<DownloadItem> items = (List<DownloadItem>) Observable.create(source).blockingFirst();
            return new DownloadItemList(list, items);
        } else {
            return new DownloadItemList(null, null);
        }
    }
}
