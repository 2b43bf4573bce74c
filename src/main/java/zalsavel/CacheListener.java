package zalsavel;

/**
 * onEvent writes nothing and keeps no state, so one instance serves all callers.
 */
final class CacheListener implements Marshaller {
    public static final CacheListener INSTANCE = new CacheListener();

    @Override
    public void onEvent(FieldWriter writer) {
    }
}
