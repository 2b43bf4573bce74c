/*
 * Crawl error that always carries code 480 and the message "Crawler timeout".
 */
package zalsavel;

public final class CrawlerTimeoutException extends CrawlError {
	private CrawlerTimeoutException(int code, String message) {
		super(480, message);
	}

	public CrawlerTimeoutException() {
		this(480, "Crawler timeout");
	}
}
