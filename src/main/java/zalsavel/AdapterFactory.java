package zalsavel;

/**
 * Marks the generated Gson type adapters of the app's models.
 */
public interface AdapterFactory {
}
