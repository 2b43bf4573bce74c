package zalsavel;

/**
 * What HandlerExecutor is created for; written from that caller, which keeps no member of it.
 */
class Creator {
}
