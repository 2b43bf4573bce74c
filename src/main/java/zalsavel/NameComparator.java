package zalsavel;

import java.util.Comparator;

final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();
    @Override
    public int compare(Object o, Object o2) {
        MangaInfoItem2 first = (MangaInfoItem2) o;
        MangaInfoItem2 second = (MangaInfoItem2) o2;
        // Ascending by getLabel(), the manga name. A null name on the first item throws.
        return first.getLabel().compareTo(second.getLabel());
    }
}
