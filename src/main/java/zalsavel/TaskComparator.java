/*
 * Orders DownloadTask items by handing each pair to DownloadHandler.comparePriority. One shared
 * stateless instance serves every sort, and items that are not tasks throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.Comparator;

public final class TaskComparator implements Comparator {
    public static final TaskComparator INSTANCE = new TaskComparator();

    @Override
    public final int compare(Object first, Object second) {
        return DownloadHandler.comparePriority((DownloadTask) first, (DownloadTask) second);
    }
}
