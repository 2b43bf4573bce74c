/*
 * Holds DownloadTasks in the inherited PriorityHeap's heap list and adds linear lookups over it.
 * Position lookup goes by reference, while membership and search go by task id or chapter id.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.Iterator;
import java.util.ListIterator;

public final class DownloadTaskList extends PriorityHeap {

    int capacity2;

    /**
     * Matches by reference, not id, so a separate task object with the same id yields -1; the
     * index follows the heap list's iteration order.
     */
    @Override
    public final int indexOf(Prioritized task) {
        DownloadTask task2 = (DownloadTask) task;

        int i = 0;
        for (ListIterator iterator = heap.listIterator(); iterator.hasNext(); i++) {
            DownloadTask anotherTask = (DownloadTask) iterator.next();
            if (anotherTask == task2) return i;
        }

        return -1;
    }

    public DownloadTaskList(int capacity) {
        capacity2 = capacity;
    }

    /**
     * Compares ids and skips null slots; the argument itself must be non-null, since its getId is
     * called.
     */
    final boolean contains(DownloadTask task) {
        for (ListIterator iterator = heap.listIterator(); iterator.hasNext();) {
            DownloadTask anotherTask = (DownloadTask) iterator.next();
            if (anotherTask != null && anotherTask.getId() == task.getId()) return true;
        }

        return false;
    }

    /**
     * Returns the first task in iteration order with this id, or null when none matches.
     */
    public final DownloadTask findById(long id) {
        for (Iterator iterator = heap.iterator(); iterator.hasNext();) {
            DownloadTask task = (DownloadTask) iterator.next();
            if (task != null && task.getId() == id) return task;
        }
        return null;
    }

    /**
     * Same scan keyed on mChapterId; if several tasks share a chapter, the first one found wins.
     */
    public final DownloadTask findByChapterId(long chapterId) {
        for (Iterator iterator = heap.iterator(); iterator.hasNext();) {
            DownloadTask task = (DownloadTask) iterator.next();
            if (task != null && task.mChapterId == chapterId) return task;
        }
        return null;
    }

    /**
     * Returns the inherited minPriority value.
     */
    public final int getLimit() {
        return minPriority;
    }
}
