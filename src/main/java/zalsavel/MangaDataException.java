/*
 * Checked exception carrying only a message, with no cause attached.
 */
package zalsavel;

public final class MangaDataException extends Exception {
    public MangaDataException(String message) {
        super(message);
    }
}
