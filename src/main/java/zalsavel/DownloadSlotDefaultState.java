/*
 * An adapter state built by passing null to the DownloadMainAdapter2 constructor.
 */
package zalsavel;

public final class DownloadSlotDefaultState extends DownloadMainAdapter2 {
    public DownloadSlotDefaultState() {
        super(null);
    }
}
