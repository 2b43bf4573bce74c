package zalsavel;

/**
 * Crawler for source id 1, written from its one caller (NativeCrawler): no page rules are known,
 * so it keeps BaseCrawler's crawl, which emits no pages.
 */
final class Source1Crawler extends BaseCrawler {
}
