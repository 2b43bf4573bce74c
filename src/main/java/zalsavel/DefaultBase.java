/*
 * Concrete NativeAdBase with two pass-through constructors, one taking an AdConfig.
 */
package zalsavel;

public final class DefaultBase extends NativeAdBase {

    public DefaultBase() {
    }

    public DefaultBase(AdConfig config) {
        super(config);
    }
}
