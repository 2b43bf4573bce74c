package zalsavel;

/**
 * Base of a typed item: holds the type ordinal its subclass passes up (written from Tagged).
 */
abstract class Item {
    final int typeOrdinal;

    Item(int typeOrdinal) {
        this.typeOrdinal = typeOrdinal;
    }
}
