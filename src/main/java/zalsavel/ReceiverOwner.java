package zalsavel;

/**
 * Told by ReceiverBridge when its broadcast arrives; written from that caller.
 */
interface ReceiverOwner {
    void notifyReceived();
}
