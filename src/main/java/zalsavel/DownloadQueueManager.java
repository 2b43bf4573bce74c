/*
 * Schedules pending download tasks grouped by manga. DownloadQueue holds two lists: mangaQueues,
 * with one DownloadTaskList per manga, and downloadInfos, which is kept in descending priority
 * order and decides which manga is served first. The outer methods add, remove and reorder tasks
 * within one manga's list. pollTask walks the infos in order and takes a task from the first
 * active manga that still has one, dropping task lists it finds empty.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DownloadQueueManager {
    public DownloadQueue queue;

    public DownloadQueueManager() {
        queue = new DownloadQueue();
    }

    /**
     * Resets both lists, so all queued tasks are discarded along with the old infos.
     */
    public final void replaceAll(Collection<MangaDownloadInfo> download) {
        queue.reset(download);
    }

    public final DownloadTask getTask(int mangaId, long taskId) {
        DownloadTaskList list = queue.getMangaQueue(mangaId);
        return list != null ? list.findById(taskId) : null;
    }

    /**
     * Creates the manga's list on its first task. A task the list already contains is ignored.
     */
    public final void addTask(DownloadTask task) {
        DownloadTaskList list = queue.getMangaQueue(task.mMangaId);
        if (list == null) {
            queue.mangaQueues.add(list = new DownloadTaskList(task.mMangaId));
        }
        if (!list.contains(task)) {
            list.add(task);
        }
    }

    /**
     * Like addTask, but pushes the task to the front and reports whether it was added; a task
     * already present gives false.
     */
    public final boolean tryAddTask(DownloadTask task) {
        DownloadTaskList list = queue.getMangaQueue(task.mMangaId);
        if (list == null) {
            queue.mangaQueues.add(list = new DownloadTaskList(task.mMangaId));
        }
        if (!list.contains(task)) {
            list.pushFront(task, 0);
            return true;
        }
        return false;
    }

    public final void removeTask(DownloadTask task) {
        // The local variable shadows the queue field; the lookup itself uses this.queue.
        PriorityHeap queue = this.queue.getMangaQueue(task.mMangaId);
        if (queue != null) {
            queue.remove(task);
        }
    }

    public final int getTaskCount() {
        return queue.getTotalCount();
    }

    /**
     * Gives each listed task a new, strictly increasing priority in list order, starting just
     * above peekPriority. Example: peek 5 and ids [a, b] give a 6 and b 7. Ids not found are
     * skipped without using a number. Null or empty ids, or a manga with no list, change nothing.
     */
    public final void prioritizeTasks(int mangaId, List<Long> taskIds) {
        if (taskIds == null || taskIds.size() == 0) return;
        DownloadTaskList list = queue.getMangaQueue(mangaId);
        if (list == null) return;
        int priority = list.peekPriority();
        for (Long id : taskIds) {
            DownloadTask task = list.findById(id);
            if (task != null) {
                list.updatePriority(task, ++priority);
            }
        }
    }

    public final class DownloadQueue {
        List<DownloadTaskList> mangaQueues;
        public List<MangaDownloadInfo> downloadInfos;
        /**
         * Lowest priority seen so far. insertInfo lowers it, and prependInfo steps it down by one
         * for each uninitialized info.
         */
        private int minPriority = Integer.MAX_VALUE;

        DownloadQueue() {
            this.mangaQueues = new ArrayList<>();
            this.downloadInfos = new ArrayList<>();
        }

        /**
         * Returns the first index whose priority is <= the input's, so an equal priority goes
         * before existing entries. Example: [9, 5, 2] with input 5 gives 1, and input 1 gives 3
         * (the size). An empty list gives -1, which insertInfo treats as an append.
         */
        private int findInsertIndex(MangaDownloadInfo input) {
            int i = 0, ret = -1;
            while (i < downloadInfos.size()) {
                if (downloadInfos.get(i).getPriority() <= input.getPriority()) {
                    ret = i;
                    break;
                } else if (i == downloadInfos.size() - 1) {
                    ret = ++i;
                    break;
                }
                ++i;
            }
            return ret;
        }

        /**
         * Linear scan that skips null entries and returns the first info with this manga id, or
         * null.
         */
        public final MangaDownloadInfo getInfo(int mangaId) {
            MangaDownloadInfo ret = null;
            for (MangaDownloadInfo info : downloadInfos) {
                if (info != null) {
                    if (info.mangaId == mangaId) {
                        ret = info;
                        break;
                    }
                }
            }
            return ret;
        }

        final void reset(Collection<MangaDownloadInfo> downloads) {
            this.downloadInfos.clear();
            this.mangaQueues.clear();
            if (downloads != null) {
                for (MangaDownloadInfo info : downloads) {
                    insertInfo(info);
                }
            }
        }

        /**
         * Replaces any existing info for the same manga. An uninitialized info is appended with a
         * priority below all others and the method returns true. An initialized one is placed by
         * its own priority and the method returns false.
         */
        public final boolean addInfo(MangaDownloadInfo info) {
            MangaDownloadInfo old = getInfo(info.mangaId);
            if (old != null) {
                downloadInfos.remove(old);
            }
            if (!info.isInitialized()) {
                prependInfo(info, 0);
                return true;
            } else {
                insertInfo(info);
            }
            return false;
        }

        /**
         * Sums the sizes of all task lists; null entries count as 0.
         */
        public final int getTotalCount() {
            int ret = 0;
            for(DownloadTaskList taskList : mangaQueues) {
                ret += (taskList != null ? taskList.getSize() : 0);
            }
            return ret;
        }

        /**
         * Returns the first list whose capacity2 equals mangaId, or null when none matches.
         */
        public final DownloadTaskList getMangaQueue(int mangaId) {
            DownloadTaskList ret = null;
            for (DownloadTaskList taskList: mangaQueues) {
                if (taskList.capacity2 == mangaId) {
                    ret = taskList;
                    break;
                }
            }
            return ret;
        }

        /**
         * Drops the manga's task list and clears it; its info stays in downloadInfos.
         */
        public void removeManga(int mangaId) {
            PriorityHeap taskList = getMangaQueue(mangaId);
            if (taskList != null) {
                mangaQueues.remove(taskList);
                taskList.clear();
            }
        }

        /**
         * Walks infos in priority order and skips inactive ones. When poll returns null, that
         * manga's empty list is removed and cleared and the scan moves on. Returns null if no
         * active manga has a task. The removals touch mangaQueues, not the list being iterated.
         */
        public final DownloadTask pollTask() {
            DownloadTask ret = null;
            for (MangaDownloadInfo downloadInfo : downloadInfos) {
                if (!downloadInfo.isActive()) {
                    continue;
                }
                PriorityHeap queue = getMangaQueue(downloadInfo.mangaId);
                if (queue != null) {
                    ret = (DownloadTask) queue.poll();
                    if (ret != null) {
                        break;
                    }
                    queue = getMangaQueue(downloadInfo.mangaId);
                    if (queue != null) {
                        mangaQueues.remove(queue);
                        queue.clear();
                    }
                }
            }
            return ret;
        }

        /**
         * Keeps minPriority at or below every inserted priority, so prependInfo can go lower than
         * all of them.
         */
        private void insertInfo(MangaDownloadInfo downloadInfo) {
            if (this.minPriority > downloadInfo.getPriority()) {
                this.minPriority = downloadInfo.getPriority();
            }
            final int index = findInsertIndex(downloadInfo);
            if (index < 0 || index >= downloadInfos.size()) {
                downloadInfos.add(downloadInfo);
            } else {
                downloadInfos.add(index, downloadInfo);
            }
        }

        /**
         * On an empty list the info gets priority 0 and minPriority resets to 0. Otherwise it gets
         * one less than the current minimum, e.g. minimum 3 gives 2. It is then added at the end,
         * which matches the list's descending order.
         */
        private void prependInfo(MangaDownloadInfo info, int increaseIfExist) {
            if (downloadInfos.size() <= 0) {
                minPriority = 0;
                info.setPriority(0);
            } else {
                minPriority = minPriority - 1;
                info.setPriority(minPriority);
            }
            downloadInfos.add(info);
        }
    }
}
