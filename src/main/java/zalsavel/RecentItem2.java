/*
 * Row model for a recent entry. It adds chapter, read time, page, oid and the force-used flag to
 * BaseMangaRow, and maps label positions 1 and 2 to the chapter name and the read-time text.
 */
package zalsavel;

/**
 * Recently read manga item for recycler.
 */
public final class RecentItem2 extends BaseMangaRow {
    public String oid;
    public String chapterName;
    public String readTimeText;
    public int chapterId;
    public int currentPage;
    public boolean isForceUsed;

    @Override
    public final String getLabelAt(int position) {
        // Positions other than 1 and 2, including 0, return null.
        String label = null;
        switch (position) {
            default:
                break;

            case 1: {
                label = this.chapterName;
                break;
            }
            case 2: {
                label = this.readTimeText;
                break;
            }
        }

        return label;
    }

}
