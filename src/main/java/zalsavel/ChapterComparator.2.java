package zalsavel;

import java.util.Comparator;

/**
 * Stateless comparator that orders CharacterItems through CharacterListModel.compareItems; any
 * other element type throws ClassCastException.
 */
final class ChapterComparator implements Comparator {
    public static final ChapterComparator INSTANCE = new ChapterComparator();

    @Override
    public final int compare(final Object o, final Object o2) {
        return CharacterListModel.compareItems((CharacterItem) o, (CharacterItem) o2);
    }
}
