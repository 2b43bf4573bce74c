/*
 * Holds the manga id, source type, oid and title shared by recent-reading sync records.
 */
package zalsavel;

public abstract class RecentItem {
    public String mangaId;
    public Integer sourceType;
    public String oid;
    public String title;

    public final String getMangaId() {
        return mangaId;
    }

    public final Integer getSourceType() {
        return sourceType;
    }

    public final String getOid() {
        return oid;
    }
}
