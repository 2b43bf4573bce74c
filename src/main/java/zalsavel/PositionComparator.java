/*
 * Orders Shingle objects by position, and by offset when positions are equal; the SimHash argument
 * is not kept.
 */
package zalsavel;

import java.util.Comparator;

final class PositionComparator implements Comparator {
    PositionComparator(SimHash simHash) {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Shingle l = (Shingle) lhs;
        Shingle r = (Shingle) rhs;
        int result = l.position - r.position;
        if (result == 0) {
            return (int) (l.offset - r.offset);
        }
        return result;
    }
}
