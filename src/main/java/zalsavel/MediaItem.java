package zalsavel;

/**
 * What AbstractMediaItem is; written from that caller, with only the members it implements.
 */
public interface MediaItem<E> {
    boolean isEnabled();

    String getLabel();

    String getPath();

    String getMimeType();

    void disable();

    void setListener(ConfigProvider listener);

    void enable();

    String getDescription();

    String getName();

    ConfigProvider getListener();
}
