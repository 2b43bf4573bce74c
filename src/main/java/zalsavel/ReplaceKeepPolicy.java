/*
 * Two choices for a conflict: replace the existing entry or keep it.
 */
package zalsavel;

public enum ReplaceKeepPolicy {
    REPLACE,
    KEEP
}
