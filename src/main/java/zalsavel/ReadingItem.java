/*
 * Adapts a MangaInfo2 to the MangaItem2 interface: each getter reads one field of the wrapped
 * info, while rank is held locally as the only mutable state and starts at 0.
 */
package zalsavel;

public final class ReadingItem implements MangaItem2 {
    private MangaInfo2 info;
    private int status;

    public ReadingItem(MangaInfo2 info) {
        this.info = info;
    }

    @Override
    public final int getTotal() {
        return this.info.mid;
    }

    @Override
    public final String getKey() {
        return this.info.oid;
    }

    @Override
    public final int getPosition() {
        return this.info.msid;
    }

    @Override
    public final String getLabel() {
        return this.info.name;
    }

    @Override
    public final String getLabelAt(int index) {
        // Only index 1 has a value, the author; index 0, 2 or any other index yields null.
        return index == 1 ? this.info.author : null;
    }

    // Empty while the workspace is in restrict mode
    @Override
    public final String getDisplayText() {
        Workspace workspace = Workspace.getInstance();
        // Otherwise msid and mid, the same pair that getPosition and getTotal return, are
        // formatted through the shared workspace preferences.
        return workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(this.info.msid, this.info.mid);
    }

    @Override
    public final int getRank() {
        return this.status;
    }

    @Override
    public final void setRank(int rank) {
        this.status = rank;
    }

    @Override
    public final int getId() {
        return 0;
    }
}
