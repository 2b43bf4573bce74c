/*
 * Orders ComponentNode objects by the canonical name of their runtime class and ignores the holder
 * passed to the constructor.
 */
package zalsavel;

import java.util.Comparator;

final class ClassNameComparator implements Comparator {

    ClassNameComparator(ComparatorHolder holder) { }

    @Override
    public final int compare(Object first, Object second) {

        // Arguments that are not ComponentNode throw ClassCastException.
        return ((ComponentNode) first).getClass().getCanonicalName()
                .compareTo(((ComponentNode) second).getClass().getCanonicalName());
    }
}
