/*
 * Watchdog consumer that receives the delayed signal started for JavaScript crawls. If the crawl
 * is still running and the subscriber has not cancelled, it logs, cancels the downloader and fails
 * the stream with error 491. Otherwise it does nothing.
 */
package zalsavel;

import io.reactivex.FlowableEmitter;

import io.reactivex.functions.Consumer;

final class TimeoutObserver implements Consumer {
    private final NativeCrawler crawler;
    private final FlowableEmitter emitter;

    @Override
    public final void accept(Object value) {
        NativeCrawler crawler = this.crawler;
        FlowableEmitter emitter = this.emitter;
        Boolean timedOut = (Boolean) value;
        // running is false once NativeCrawlCallback has handled a result, so a crawl that has
        // already reported is left alone.
        if (crawler.running && !emitter.isCancelled()) {
            crawler.logger.wtf("Auto-Crawling timeout!!!", new Object[0]);
            crawler.downloader.cancel();
            emitter.onError(new EmptyCrawlException(491, "Auto-crawling timeout!"));
        }
    }

    public TimeoutObserver(NativeCrawler crawler, FlowableEmitter emitter) {
        this.crawler = crawler;
        this.emitter = emitter;
    }
}
