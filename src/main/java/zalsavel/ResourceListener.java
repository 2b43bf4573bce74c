package zalsavel;

/**
 * The listener a ResourceConfig holds; written from its callers (ResourceConfig, ErrorCodeResolver),
 * which call no method of it and read only its log tag.
 */
public interface ResourceListener {
    String TAG = ResourceListener.class.getSimpleName();
}
