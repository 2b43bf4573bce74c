package zalsavel;

/**
 * Extension marker that also hands out the current Session.
 */
public interface ContextProvider2 extends ExtensionMarker {
    Session getSession();
}
