package zalsavel;

/**
 * Crawler for source id 44, written from its one caller (NativeCrawler): no page rules are known,
 * so it keeps BaseCrawler's crawl, which emits no pages.
 */
final class Source44Crawler extends BaseCrawler {
}
