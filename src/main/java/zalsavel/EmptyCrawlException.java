/*
 * Crawl error whose no-argument form uses code 0 and an empty message.
 */
package zalsavel;

public final class EmptyCrawlException extends CrawlError {
	public EmptyCrawlException() {
		super(0, "");
	}

	public EmptyCrawlException(int code, String message) {
		super(code, message);
	}
}
