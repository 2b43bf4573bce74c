package zalsavel;

/**
 * Field-free event built on AbstractSubSource rather than AbstractSource.
 */
public final class EventR extends AbstractSubSource {
}
