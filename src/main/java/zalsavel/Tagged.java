/*
 * Item subtype that carries a type ordinal plus an attached Payload.
 */
package zalsavel;

final class Tagged extends Item {
    public final Payload payload;

    public Tagged(int typeOrdinal, Payload payload) {
        super(typeOrdinal);
        this.payload = payload;
    }

}
