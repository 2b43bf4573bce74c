/*
 * The common base type for the header, checkbox and divider rows in the source list.
 */
package zalsavel;

public abstract class SourceListItem {
}
