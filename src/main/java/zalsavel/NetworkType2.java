/*
 * Five network conditions a caller can choose to require.
 */
package zalsavel;

public enum NetworkType2 {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED
}
