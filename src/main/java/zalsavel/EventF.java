/*
 * Field-less AbstractSource subtype; it carries no data, so its class is its only content.
 */
package zalsavel;

public final class EventF extends AbstractSource {
}
