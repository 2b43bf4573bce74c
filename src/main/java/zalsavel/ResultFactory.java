package zalsavel;

/**
 * Builds a listener for a config and id, and may throw WrappedException.
 */
public interface ResultFactory<E> {

  Listener<E> create(ConfigProvider config, String id) throws WrappedException;
}
