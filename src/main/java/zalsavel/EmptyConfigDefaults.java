/*
 * Preference group whose initDefaults registers no default values at all.
 */
package zalsavel;

public final class EmptyConfigDefaults extends CachedPrefs implements RecordMarkerI {

    @Override
    protected final void initDefaults() {

    }
}
