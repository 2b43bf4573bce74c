/*
 * Seven constants; each ordinal follows declaration order, starting with HEADER at zero.
 */
package zalsavel;

public enum DetailSection {
    HEADER, CONTENT_WARNING, BROKEN_CHAPTER, ALL_INFO, CHAPTER, RELATED_CONTENT, SOURCE_PROMOTION;
}
