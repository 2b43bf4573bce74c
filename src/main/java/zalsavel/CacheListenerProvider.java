package zalsavel;

/**
 * Always returns the shared CacheListener instance, never a new one.
 */
public final class CacheListenerProvider implements GraphOperation.Data {
    @Override
    public Marshaller createListener() {
        return CacheListener.INSTANCE;
    }
}
