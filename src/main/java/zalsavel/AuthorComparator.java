/*
 * Orders AuthorItem objects by name in plain, case-sensitive String order, so "Zed" sorts before
 * "abe"; a null name throws.
 */
package zalsavel;

import java.util.Comparator;

final class AuthorComparator implements Comparator {
    public static final AuthorComparator INSTANCE = new AuthorComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((AuthorItem) obj).name.compareTo(((AuthorItem) obj2).name);
    }
}
