package zalsavel;

/**
 * A class with no members; only its Keep2 annotation is present.
 */
@Keep2
public final class EmptyMarker3 {}
