package zalsavel;

/**
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
public interface Marker2 {
}
