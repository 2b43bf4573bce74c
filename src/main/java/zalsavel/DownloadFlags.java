/*
 * Mutable pair of an enabled flag and a count, both public and writable after construction.
 */
package zalsavel;

public final class DownloadFlags {
    public int count = 0;
    public boolean enabled = false;

    public DownloadFlags(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
