/*
 * Base media item that stores path, label, description, name and an enabled flag in
 * package-visible fields and returns them through the MediaItem getters. The enabled flag starts
 * false, as Java defaults it, until enable is called or the public field is set directly.
 */
package zalsavel;

public abstract class AbstractMediaItem<E> extends BasePattern implements MediaItem<E> {
    String path;
    String label;
    public boolean enabled;
    String description;
    String name;

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    /**
     * Default type for every item; the method is not final, so a subclass may report another type.
     */
    @Override
    public String getMimeType() {
        return "text/plain";
    }

    @Override
    public final void disable() {
        this.enabled = false;
    }

    /**
     * The listener field comes from BasePattern; the setter and getter are final, so subclasses
     * cannot change how it is stored.
     */
    @Override
    public final void setListener(ConfigProvider ConfigProvider) {
        this.listener = ConfigProvider;
    }

    @Override
    public void enable() {
        this.enabled = true;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public final ConfigProvider getListener() {
        return this.listener;
    }
}
