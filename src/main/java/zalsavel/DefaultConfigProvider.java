/*
 * Supplies app configuration: each provide call returns a new AppConfig, and neither constructor
 * does anything.
 */
package zalsavel;

public final class DefaultConfigProvider implements ContextProvider2 {
    public DefaultConfigProvider() {
    }

    public DefaultConfigProvider(byte b) {
    }

    @Override
    public final AppConfig provide() {
        return new AppConfig();
    }
}
