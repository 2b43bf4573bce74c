/*
 * Three choices for handling an existing entry: replace, keep or append.
 */
package zalsavel;

public enum ExistingPolicy {
    REPLACE,
    KEEP,
    APPEND
}
