/*
 * Maps an adapter position to the name of its section.
 */
package zalsavel;

public interface SectionNamer {
    String getSectionName(int position);
}
