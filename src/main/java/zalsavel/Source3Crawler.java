package zalsavel;

/**
 * Crawler for source id 3, written from its one caller (NativeCrawler): no page rules are known,
 * so it keeps BaseCrawler's crawl, which emits no pages.
 */
final class Source3Crawler extends BaseCrawler {
}
