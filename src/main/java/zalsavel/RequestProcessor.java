package zalsavel;

/**
 * The request processor whose name the message handlers log under (AbstractMessageHandler); written from that caller, which uses only its class name.
 */
final class RequestProcessor {
}
