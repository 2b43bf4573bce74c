/*
 * Keeps a directory's total file size within a limit that a subclass sets through isUnderLimit.
 * Each enqueue queues a CleanupTask on one background thread, so tasks run one at a time in
 * submission order. A task refreshes the file's modification time, then sorts every file in its
 * directory and passes them to trimCache.
 */
package zalsavel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Touches enqueued files on a background thread and then deletes files
 * from their directory until the subclass reports that the total size
 * is within its limit.
 */


public abstract class DiskCacheTrimmer implements FileQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void enqueue(File file) throws IOException {
        // The Future from submit is dropped, so an exception thrown by the task stays in it and
        // never reaches this caller.
        executor.submit(new CleanupTask(file));
    }

    /**
     * Receives the current total in bytes; returning true means no more files need deleting.
     */
    protected abstract boolean isUnderLimit(long length);

    /**
     The caller is responsible for ensuring that the files are
     sorted with the earliest-to-be-deleted first */

    void trimCache(List<File> files) {
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        files.size();
        for (File file : files) {
            // The loop keeps going once the limit is met but deletes nothing more. Example: sizes
            // 40, 30 and 50 total 120; if 80 or less counts as under the limit, only the first
            // file is deleted.
            if (!isUnderLimit(totalSize)) {
                long fileLength = file.length();
                // The length is read first because a deleted file reports zero; a failed delete
                // leaves the total as it was, so the next file is tried.
                if (file.delete()) {
                    totalSize -= fileLength;
                }
            }
        }
    }

    final class CleanupTask implements Callable {

        private final File file;

        public CleanupTask(File file) {
            this.file = file;
        }

        @Override
        public final Object call() throws Exception {
            DiskCacheTrimmer trimmer = DiskCacheTrimmer.this;
            File file = this.file;
            if (file.exists()) {
                long now = System.currentTimeMillis();
                // If setting the time fails, an empty file is deleted and recreated, and a
                // non-empty one has its last byte read and written back in rwd mode; a failed
                // recreate throws IOException.
                if (!file.setLastModified(now)) {
                    long len = file.length();
                    if (len == 0) {
                        if (file.delete() && file.createNewFile()) {
                            // treat as a new file
                        } else {
                            throw new IOException("Error recreate zero-size file " + file);
                        }
                    } else {
                        // Rewrite the last byte so the modification time is updated
                        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                        try {
                            raf.seek(len - 1);
                            byte b = raf.readByte();
                            raf.seek(len - 1);
                            raf.write(b);
                        } finally {
                            raf.close();
                        }
                    }
                    if (file.lastModified() < now) {
                        new Date(file.lastModified());
                        file.getAbsolutePath();
                    }
                }
            }
            File parentFile = file.getParentFile();

            List<File> files = new LinkedList<>();
            File[] listFiles = parentFile.listFiles();
            // If listing the directory fails, files stays empty and trimCache deletes nothing.
            if (listFiles != null) {
                files = Arrays.asList(listFiles);
                Collections.sort(files, new FileSorting.ModifiedTimeComparator());
            }

            trimmer.trimCache(files);
            return null;
        }
    }
}
