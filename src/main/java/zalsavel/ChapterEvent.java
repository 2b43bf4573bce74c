/*
 * Empty abstract base type that the chapter event classes here extend.
 */
package zalsavel;

public abstract class ChapterEvent {
}
