/*
 * Field-less AbstractSource subtype whose class is its only content.
 */
package zalsavel;

public final class EventM extends AbstractSource {
}
