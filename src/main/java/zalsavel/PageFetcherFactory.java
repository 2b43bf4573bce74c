/*
 * Picks a PageFetcher by page source type: 3 builds a NativeCrawler with the chapter type, 7
 * defers to createDefaultFetcher, and every other value gets a PageListLoader.
 */
package zalsavel;

public class PageFetcherFactory {
    public final PageFetcher createFetcher(int pageSourceExtType, int chapterExtType) {
        switch (pageSourceExtType) {
            case 3:
                return new NativeCrawler(chapterExtType);
            case 0:
                return new PageListLoader();
            case 7:
                return createDefaultFetcher();
            default:
                return new PageListLoader();
        }
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public PageFetcher createDefaultFetcher() {
        return null;
    }
}
