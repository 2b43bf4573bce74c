/*
 * Registers reader-screen defaults: smart reading, show-new-chapter, reading direction and mode,
 * device brightness, screen-dim lock and automatic direction on, the other toggles off, plus two
 * integer settings.
 */
package zalsavel;

public final class ViewerConfigDefaults extends CachedPrefs implements ConfigMarker {

    @Override
    protected final void initDefaults() {
        super.setDefaultBoolean("viewer-double-back-to-exit", false);
        super.setDefaultBoolean("viewer-smart-reading", true);
        super.setDefaultBoolean("viewer-show-new-chapter", true);
        super.setDefaultBoolean("viewer-volume-navigation", false);
        super.setDefaultBoolean("viewer-reverse-volume-button", false);
        super.setDefaultBoolean("viewer-reading-direction", true);
        super.setDefaultBoolean("viewer-reading-mode", true);
        super.setDefaultBoolean("viewer-auto-lock-zoom", false);
        super.setDefaultBoolean("viewer-lock-orientation", false);
        super.setDefaultBoolean("viewer-enable-device-brightness", true);
        // A custom brightness level of -1 goes with device brightness being on by default.
        super.setDefaultInt("viewer-custom-brightness-level", -1);
        super.setDefaultBoolean("viewer-auto-lock-screen-dim", true);

        // The open counter starts at 0.
        super.setDefaultInt("viewer-num-open-pref", 0);

        super.setDefaultBoolean("viewer-auto-reading-direction", true);
    }
}
