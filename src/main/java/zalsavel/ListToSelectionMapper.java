package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;

final class ListToSelectionMapper implements Function {
    public static final ListToSelectionMapper INSTANCE = new ListToSelectionMapper();
    public ListToSelectionMapper() { }
    @Override
    public final Object apply(Object raw) {
        List list = (List)raw;
        // A null or empty list skips the header lookup and yields a list built with nulls.
        if(list != null && list.size() != 0) {
            SourceGroupCallable source = new SourceGroupCallable(list);
            // blockingFirst blocks the current thread until the source emits its first value.
            List<DownloadHeader> items = (List<DownloadHeader>) Observable.fromCallable(source).blockingFirst();
            return new DownloadItemList(list, items);
        } else {
            return new DownloadItemList(null, null);
        }
    }
}
