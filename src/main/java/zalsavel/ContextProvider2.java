package zalsavel;

/**
 * Extension marker that also provides the AppConfig.
 */
public interface ContextProvider2 extends ExtensionMarker {
    AppConfig provide();
}
