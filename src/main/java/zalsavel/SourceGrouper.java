/*
 * Builds one header per distinct source of the downloaded items, holding that source's item count
 * and a formatted title.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SourceGrouper {
    static List<DownloadHeader> groupBySource(List<DownloadItem> items) {

        List<DownloadHeader> headers = new ArrayList<>();

        // The list keeps sources in first-seen order while the map holds the counts, so headers
        // follow the order of the items. Example: sources A, B, A give a header for A with 2 and
        // then one for B with 1.
        List<String> sourceList = new ArrayList<>();
        Map<String, Integer> sourceCountMap = new HashMap<>();

        for (int i = 0; i < items.size(); i++) {
            String source = items.get(i).source;
            if (!sourceList.contains(source)) {
                sourceList.add(source);
            }
            Integer count = sourceCountMap.get(source);
            if (count == null) {
                count = 1;
            } else {
                count++;
            }
            sourceCountMap.put(source, count);
        }

        Context appContext = AppComponentHolder.instance.appComponent.getContext();
        for (String source : sourceList) {
            int size = sourceCountMap.get(source);
            // The title is formatted from the source name and its count, and the same count goes
            // into the header.
            String titleString = appContext.getString(R.string.manga_list_MangaSource_has_d_manga,
                    source, size);
            DownloadHeader sourceHeader = new DownloadHeader(size, titleString);
            headers.add(sourceHeader);
        }

        return headers;
    }
}
