package zalsavel;

/**
 * Where a QueryException comes from; written from that caller, which names only the type.
 */
public class FailureContext {
}
