package zalsavel;

/**
 * The request is to be run again at once, with a fresh transfer.
 */
public class RetryImmediatelyException extends Exception {
}
