package zalsavel;

/**
 * What a ResponseFactory makes from a disk cache config; written from that caller, which names only the type.
 */
public class ProducerContext {
}
