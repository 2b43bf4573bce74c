/*
 * Lists three selection modes: NONE, RANGE and MULTIPLE.
 */
package zalsavel;

public enum SelectionMode {
    NONE, RANGE, MULTIPLE
}
