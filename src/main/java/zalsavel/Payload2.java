package zalsavel;

/**
 * The payload an ExecutorTask hands to a ConnectionHandler; written from those callers, which call no member of it.
 */
class Payload2 {
}
