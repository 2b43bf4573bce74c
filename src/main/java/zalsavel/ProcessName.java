package zalsavel;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Provides current process name.
 */
public final class ProcessName {

    /**
     * Unsynchronized cache, so concurrent first calls may both read /proc; both get the same name.
     */
    public static String processName;
    public static int processId;

    private ProcessName() {
    }

    /**
     * Get process name based on {@link android.os.Process#myPid()}.
     */
    public static String getProcessName() {
        if (processName == null) {
            // 0 means unset; a nonzero processId assigned beforehand is used in place of myPid().
            if (processId == 0)
                processId = android.os.Process.myPid();
            // If the read fails, processName stays null and the next call tries again.
            processName = readProcessName(processId);
        }
        return processName;
    }

    /**
     * Gets the process name for the passed {@code pid} by reading the {@code /proc/[pid]/cmdline} file.
     * The result is {@code null} if the pid is not positive or if:
     * <ol>
     *     <li>{@code /proc/[pid]/cmdline} doesn't exist or can't be opened.</li>
     *     <li>IO error occurs during reading such file.</li>
     * </ol>
     *
     * @param pid process ID. see {@link android.os.Process#myPid()}.
     */
    public static String readProcessName(int pid) {
        if (pid <= 0)
            return null;
        BufferedReader reader = null;
        try {
            reader = openReader("/proc/" + pid + "/cmdline");
            // cmdline ends in NUL padding; trim removes it, since it strips every character up to
            // U+0020.
            return reader.readLine().trim();
        } catch (IOException ignored) {
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
        }
        return null;
    }

    private static BufferedReader openReader(String path) throws IOException {
        // Disk reads are allowed on this thread only while opening; the old policy is restored
        // even if opening throws.
        StrictMode.ThreadPolicy strictModePolicy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(path));
        } finally {
            StrictMode.setThreadPolicy(strictModePolicy);
        }
    }

}
