/*
 * Supplies a DevConfigHolder through getMetadata. The byte constructor fills it with
 * DevConfig.REAL, and the no-argument one leaves it null.
 */
package zalsavel;

public final class EnvironmentHolder implements Provider2 {
    DevConfigHolder settings;

    public EnvironmentHolder() {
    }

    public EnvironmentHolder(byte b) {
        this.settings = new DevConfigHolder();
        this.settings.devConfig = DevConfig.REAL;
    }

    @Override
    public final DevConfigHolder getMetadata() {
        return this.settings;
    }
}
