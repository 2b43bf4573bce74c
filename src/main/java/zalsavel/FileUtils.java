/*
 * Static and instance helpers for files, streams and the device. They cover reading streams into
 * strings, copying and zipping, recursive deletion and sizing, name-ordered cache listing,
 * free-space and total-memory checks, and wrapping file or directory copies as Observables.
 * Several helpers print or swallow I/O errors instead of throwing, so callers see failure only
 * through results such as zip returning false. zip and addDirToZip need an instance. Total memory
 * is cached in a static field after the first nonzero reading.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;

public final class FileUtils {
    /**
     * Total memory in megabytes. A value of 0 means it has not been read yet, and getTotalMemoryMb
     * fills it.
     */
    private static long cachedTotalMemory = 0L;

    /**
     * Reads to the end of the stream in 8 KB chunks and always closes it. A read error ends the
     * loop, and the bytes read so far are returned, decoded with the platform default charset.
     */
    public static String readToString(InputStream is) {
        byte[] raw = new byte[8192];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            int count;
            while ((count = is.read(raw)) != -1)
                result.write(raw, 0, count);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * Copies in 1024-byte chunks, then closes both streams in the finally block. Any exception
     * during copying is printed and not rethrown.
     */
    public static void copyStream(InputStream ins, OutputStream outs) {
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = ins.read(buffer, 0, 1024)) != -1)
                outs.write(buffer, 0, count);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ins.close();
                outs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes srcPath into a new zip at dstPath and returns true only if everything, including
     * finishing the archive, succeeds. A single file becomes one entry named after the last
     * '/'-separated segment of its path. A directory is walked by addDirToZip, cutting off the
     * parent path's length. For example, /a/b/dir/x.txt becomes the entry /dir/x.txt.
     */
    public final boolean zip(String srcPath, String dstPath) {
        boolean result = false;
        File srcFile = new File(srcPath);
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        try {
            dest = new FileOutputStream(dstPath);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            if (!srcFile.isDirectory()) {
                byte[] data = new byte[2048];
                FileInputStream fi = new FileInputStream(srcPath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                try {
                    String[] parts = srcPath.split("/");
                    // A path made only of '/' characters splits into an empty array, so the entry
                    // name falls back to an empty string.
                    String entryPath = (parts.length == 0) ? "" : parts[parts.length - 1];
                    ZipEntry entry = new ZipEntry(entryPath);
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, 2048)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    closeQuietly(origin);
                }

            } else {
                addDirToZip(out, srcFile, srcFile.getParent().length());
            }

            // Closing here finishes the archive. If finishing fails, the exception skips setting
            // result, and the method returns false.
            out.close();
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(dest);
        }

        return result;
    }

    /**
     * Recurses through dir and adds every regular file as an entry named by its path minus the
     * first baseOffset characters. Subdirectories get no entries of their own. One read buffer is
     * reused for all files.
     */
    private void addDirToZip(ZipOutputStream zipStream, File dir, int baseOffset) throws IOException {
        File[] children = dir.listFiles();
        byte[] data = new byte[2048];

        for (File child : children) {
            if (!child.isDirectory()) {
                String childPath = child.getPath();
                String absEntry = childPath.substring(baseOffset);
                FileInputStream fi = new FileInputStream(childPath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                try {
                    ZipEntry entry = new ZipEntry(absEntry);
                    zipStream.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, 2048)) != -1) {
                        zipStream.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            } else {
                addDirToZip(zipStream, child, baseOffset);
            }
        }
    }

    /**
     * Closes target only when it is not null, and ignores any IOException.
     */
    public static void closeQuietly(Closeable target) {
        try {
            if (target != null) {
                target.close();
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    /**
     * Deletes the file or whole tree at path. A null or empty path does nothing, and any exception
     * silently stops deletion.
     */
    public static void deletePath(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                deleteRecursive(f);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Deletes everything inside file but keeps file itself. A non-directory gives null from
     * listFiles, so nothing happens.
     */
    public static void deleteChildren(File file) {
        try {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursive(f);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Returns the text after the last character with code 46. The result is empty when that
     * character is missing, is the first character, or is the last.
     */
    public static String getFileExtension(String fileName) {
        int index = fileName.lastIndexOf(46);
        return (index > 0 && index < fileName.length() - 1) ? fileName.substring(index + 1) : "";
    }

    /**
     * Skips directories and files whose extension is temp. Each remaining path is prefixed with
     * its name padded by ZeroPadder.padWithZeros to width 10. The strings are then sorted, and the
     * first 10 characters are cut off, so the order follows the padded names and only paths
     * remain. A root that cannot be listed gives an empty list.
     */
    public static List<String> listCachedFiles(File rootDir) {
        List<String> result = new ArrayList<>();
        if (rootDir.listFiles() != null) {
            for (File child : rootDir.listFiles()) {
                if (!child.isDirectory()) {
                    if (!"temp".equals(getFileExtension(child.getName()))) {
                        String name = ZeroPadder.padWithZeros(child.getName(), 10, '0');
                        result.add(name + child.getPath());
                    }
                }
            }
            Collections.sort(result);
            for (int i = 0; i < result.size(); ++i) {
                result.set(i, result.get(i).substring(10));
            }
        }
        return result;
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory. Results of delete are ignored.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Sums file lengths recursively. A missing path or a directory that cannot be listed counts as
     * 0.
     */
    public static long getDirectorySize(File dir) {
        long size = 0L;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    if (files[i].isDirectory()) {
                        size += getDirectorySize(files[i]);
                    } else {
                        size += files[i].length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Free space in whole megabytes: available blocks times block size, divided by 1048576 and
     * truncated. For example, 1000 blocks of 4096 bytes give 4096000 / 1048576 = 3.
     */
    @TargetApi(18)
    public static long getAvailableSpaceMb(String disk) {
        StatFs stat = new StatFs(disk);
        long blockSize = stat.getBlockSizeLong();
        return stat.getAvailableBlocksLong() * blockSize / 1048576L;
    }

    /**
     * Same calculation as getAvailableSpaceMb, compared with sizeMb. An equal value counts as
     * enough.
     */
    public static boolean hasEnoughSpace(long sizeMb, String disk) {
        StatFs stat = new StatFs(disk);
        long blockSize = stat.getBlockSizeLong();
        return stat.getAvailableBlocksLong() * blockSize / 1048576L >= sizeMb;
    }

    /**
     * True only on the thread that owns the main looper.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Directories go to DirectoryCopyTask, which also receives the excluded set. Single files go
     * to FileCopyTask. Nothing is copied until the returned Observable is subscribed.
     */
    public static Observable<Float> copyAsync(File sourceDir, File targetDir, float progress, Set<String> excluded) {
        Observable<Float> result;
        // DirectoryCopyTask takes the destination first and the directory to copy second
        if (sourceDir.isDirectory())
            result = Observable.create(new DirectoryCopyTask(targetDir, sourceDir, excluded, progress));
        else {
            String from = sourceDir.getAbsolutePath();
            String to = targetDir.getAbsolutePath();
            result = Observable.create(new FileCopyTask(from, to, progress));
        }
        return result;
    }

    /**
     * The first call reads total RAM through ActivityManager and caches it. Later calls return the
     * cached value without using ctx.
     */
    @TargetApi(value = 16)
    public static long getTotalMemoryMb(Context ctx) {
        long result;
        if (cachedTotalMemory <= 0) {
            ActivityManager actMan = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memi = new ActivityManager.MemoryInfo();
            actMan.getMemoryInfo(memi);
            cachedTotalMemory = memi.totalMem / 1048576;
        }
        result = cachedTotalMemory;
        return result;
    }
}
