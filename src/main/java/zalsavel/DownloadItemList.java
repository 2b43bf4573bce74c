package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class DownloadItemList {
    public List<Marker4> items = new ArrayList();

    public DownloadItemList(List<DownloadItem> list, List<DownloadHeader> list2) {
        // Without headers the items are copied flat, and a null item list gives an empty result.
        if (list2 == null || list2.isEmpty()) {
            if (list != null) {
                this.items.addAll(list);
            }
            return;
        }
        int size = list2.size();
        for (int i = 0; i < size; i++) {
            DownloadHeader downloadHeader = (DownloadHeader) list2.get(i);
            this.items.add(downloadHeader);
            // Headers take their counts of items in order. For example, counts 3 then 2 over 5
            // items means the second header starts at item 3.
            if (downloadHeader.count != 0) {
                // Items already added so far, headers excluded
                int size2 = (this.items.size() - i) - 1;
                this.items.addAll(list.subList(size2, downloadHeader.count + size2));
            }
        }
    }
}
