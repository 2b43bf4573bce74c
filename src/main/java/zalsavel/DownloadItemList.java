/*
 * Flattens headers and items into one list in display order: with no headers, the items are copied
 * as they are; otherwise each header is followed by the next count items.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class DownloadItemList {
    public List<Marker4> items = new ArrayList();

    public DownloadItemList(List<DownloadItem> downloadItems, List<DownloadHeader> headers) {
        if (headers == null || headers.isEmpty()) {
            if (downloadItems != null) {
                this.items.addAll(downloadItems);
            }
            return;
        }
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            DownloadHeader downloadHeader = (DownloadHeader) headers.get(i);
            this.items.add(downloadHeader);
            if (downloadHeader.count != 0) {
                // Items already added so far, headers excluded
                int size2 = (this.items.size() - i) - 1;
                // With counts 2 and then 3, the second header sees a size of 4 at i 1, so it takes
                // items 2 to 4; counts that add up past the item list make subList throw.
                this.items.addAll(downloadItems.subList(size2, downloadHeader.count + size2));
            }
        }
    }
}
