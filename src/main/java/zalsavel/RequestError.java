package zalsavel;

/**
 * The error a TaskCallback is told of with a loaded request; written from that caller, which names only the type.
 */
public class RequestError {
}
