/*
 * Empty abstract base that gives the news event types one common supertype.
 */
package zalsavel;

public abstract class NewsEvent {
}
