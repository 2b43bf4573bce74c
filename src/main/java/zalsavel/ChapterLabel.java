/*
 * Three chapter states that the badge models store and compare.
 */
package zalsavel;

public enum ChapterLabel {
    UP_NEXT,
    NEW_CHAPTER,
    COMING_SOON
}
