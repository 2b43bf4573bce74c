/*
 * Two snap targets: an item's start edge or its center.
 */
package zalsavel;

public enum SnapAlignment {
    START,
    CENTER
}
