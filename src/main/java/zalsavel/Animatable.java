package zalsavel;

/**
 * What IntHolder3 and AssetTypefaceSpan are; written from those callers, which implement no member of it.
 */
public interface Animatable {
}
