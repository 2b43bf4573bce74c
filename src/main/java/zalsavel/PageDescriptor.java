/*
 * Describes one page by size, index, URL and optional Options, and clone returns a copy made by
 * copy.
 */
package zalsavel;

 public final class PageDescriptor implements Cloneable {
  public PageRole source;
  public int index;
  public String url;
  public int size;
  public Options options;

  @Override
  protected final Object clone() throws CloneNotSupportedException {
	return copy();
  }

  public PageDescriptor(int size, int index, String url) {
	// The three-argument form leaves options null.
	this(size, index, url, null);
  }

  public PageDescriptor(int size, int index, String url, Options options) {
	this.index = index;
	this.url = url;
	this.size = size;
	this.options = options;
  }

  @Override
  public final String toString() {
	return new StringBuilder().append("size: ")
	.append(size).append(" -- index: ").append(index)
	.append(" -- url: ").append(url).toString();
  }

  protected final PageDescriptor copy() {
	// The copy gets a new default Options in place of a non-null one, and its source field starts
	// as null.
	return new PageDescriptor(size, index, url, options != null ? new Options() : null);
  }


}
