package zalsavel;

/**
 * The service DelegateRunnable shuts down; written from that caller.
 */
interface SupportService {
    void shutdown();
}
