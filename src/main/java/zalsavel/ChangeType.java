/*
 * Six change kinds: insert, update, delete, init, clear and decoration refresh.
 */
package zalsavel;

public enum ChangeType {
    INSERT,
    UPDATE,
    DELETE,
    INIT,
    CLEAR,
    REFRESH_DECORATIONS;

}
