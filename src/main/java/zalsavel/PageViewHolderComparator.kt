/*
 * Orders page view holders by ascending adapter position; any argument that is not a
 * PageViewHolder throws ClassCastException.
 */
package zalsavel

import java.util.Comparator

class PageViewHolderComparator<T> : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int {
        val pos1 = (lhs as PageAdapter.PageViewHolder).adapterPosition
        val pos2 = (rhs as PageAdapter.PageViewHolder).adapterPosition
        return if (pos1 == pos2) 0 else pos1.compareTo(pos2)
    }
}
