/*
 * Sorts DownloadHandler.RunnerEntry items by their runner's result priority, in ascending order.
 * Comparing explicitly rather than subtracting gives -1, 0 or 1. For example, priorities 2 and 7
 * give -1, so the entry with priority 2 comes first.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        DownloadHandler.RunnerEntry runnerEntry = (DownloadHandler.RunnerEntry) obj;
        DownloadHandler.RunnerEntry otherEntry = (DownloadHandler.RunnerEntry) obj2;
        if (runnerEntry.runner.getResult().getPriority() > otherEntry.runner.getResult().getPriority()) {
            return 1;
        }
        return runnerEntry.runner.getResult().getPriority() < otherEntry.runner.getResult().getPriority() ? -1 : 0;
    }
}
