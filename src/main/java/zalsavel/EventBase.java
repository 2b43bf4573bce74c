/*
 * Empty common supertype for this package's event classes; it carries no data.
 */
package zalsavel;

public abstract class EventBase {
}
