/*
 * Shared, stateless Comparator that casts both arguments to CharacterItem and orders them with
 * CharacterListModel.compareItems; other types throw ClassCastException.
 */
package zalsavel;

import java.util.Comparator;

final class CharacterItemComparator implements Comparator {
    public static final CharacterItemComparator INSTANCE = new CharacterItemComparator();

    @Override
    public final int compare(final Object o, final Object o2) {
        return CharacterListModel.compareItems((CharacterItem) o, (CharacterItem) o2);
    }
}
