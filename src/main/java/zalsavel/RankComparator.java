/*
 * Orders MangaInfoItem2 entries by ascending manga rank, lower rank first, by subtracting the
 * second rank from the first.
 */
package zalsavel;

import java.util.Comparator;

final class RankComparator implements Comparator {
    public static final RankComparator INSTANCE = new RankComparator();
    @Override
    public int compare(Object o, Object o2) {
        MangaInfoItem2 mii2 = (MangaInfoItem2) o;
        MangaInfoItem2 mii22 = (MangaInfoItem2) o2;
        return (mii2).manga.getRank() - ((mii22).manga.getRank());
    }
}
