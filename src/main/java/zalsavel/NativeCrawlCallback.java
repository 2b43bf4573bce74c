/*
 * Result sink for one native crawl. It first marks the crawler as no longer running, which keeps
 * TimeoutObserver from acting. It then sends the page as a one-element list, or error 491 when the
 * page is null. If the subscriber has already cancelled, it cancels the crawler instead.
 */
package zalsavel;

import io.reactivex.FlowableEmitter;

import java.util.Collections;

final class NativeCrawlCallback implements ResultSink {
    private final NativeCrawler crawler;
    private final FlowableEmitter emitter;

    @Override
    public final void emit(PageDescriptor page) {
        NativeCrawler crawler = this.crawler;
        FlowableEmitter emitter = this.emitter;
        // Cleared on both paths, so a later timeout sees the crawl as finished.
        crawler.running = false;
        if (!emitter.isCancelled()) {
            if (page == null) {
                emitter.onError(new EmptyCrawlException(491, "WTF!"));
            } else {
                emitter.onNext(Collections.singletonList(page));
            }
        } else {
            crawler.logger.info("Cancelling native crawler", new Object[0]);
            crawler.downloader.cancel();
        }
    }

    public NativeCrawlCallback(NativeCrawler crawler, FlowableEmitter emitter) {
        this.crawler = crawler;
        this.emitter = emitter;
    }
}
