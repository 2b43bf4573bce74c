package zalsavel;

/**
 * Plain holder; both fields stay null until assigned.
 */
public final class PageInfo implements Storable {
	public String title;
	public String url;
}
