/*
 * Mutable holder of a presenter type, title, subtitle, URL and count, all in public fields that
 * callers may change after construction.
 */
package zalsavel;

public final class ItemDescriptor {
    public PresenterContract.Presenter type;
    public String title, subtitle, url;
    public int count;

    public ItemDescriptor(final PresenterContract.Presenter type, final int count, final String title, final String subtitle, final String url) {
        this.type = type;
        this.count = 0;
        this.title = title;
        this.subtitle = null;
        this.url = url;
    }
}
