/*
 * Collects the id of each task, in iteration order, into a new list. Duplicates are kept, empty
 * input gives an empty list, and null input throws.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TaskIdExtractor {
    public static List<Long> toIds(Collection<DownloadTask> tasks) {
        List<Long> ret = new ArrayList<>();
        for (DownloadTask t : tasks) {
            ret.add(t.getId());
        }
        return ret;
    }
}
