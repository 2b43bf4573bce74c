/*
 * Storable record of a link target URL and an image URL.
 */
package zalsavel;

public final class LinkInfo implements Storable {
	public String linkUrl;
	public String imageUrl;
}
