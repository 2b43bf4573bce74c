/*
 * Row exposing the count and title as labels; every other index yields null.
 */
package zalsavel;

public final class NewUpdatesHeaderItem extends BaseMangaRow {
    public int count;
    public String detail;
    public String subtitle;
    public String title;

    @Override
    public final String getLabelAt(int index) {
        switch (index) {
            case 0:
                // A count of 0 gives null and a count of 4 gives "4".
                return this.count > 0 ? String.valueOf(this.count) : null;
            case 1:
                return this.title;
            default:
                return null;
        }
    }
}
