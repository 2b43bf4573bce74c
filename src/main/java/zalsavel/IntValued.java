package zalsavel;

/**
 * What AnimatedReplacementSpan and FixedLineHeightSpan are; written from those callers, which implement no member of it.
 */
public interface IntValued {
}
