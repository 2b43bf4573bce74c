/*
 * Runs one native crawl when a Flowable is subscribed. It resolves the target from the keyword or
 * the source API, and starts a 30-second watchdog for crawlers that need JavaScript. It collects
 * the source's request headers and starts the crawl with a NativeCrawlCallback. The running flag
 * on NativeCrawler ties the callback and the watchdog together: whichever sees it first decides
 * the outcome.
 */
package zalsavel;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.Context;

import com.zalsavel.mangarock.android.common.lib.model.SourceHeader;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDelay;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class NativeCrawlTask implements FlowableOnSubscribe {
    private final NativeCrawler crawler;
    private final String keyword;
    private final int pageSize;
    private final int pageStart;

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        NativeCrawler crawler = this.crawler;
        String keyword = this.keyword;
        int pageStart = this.pageStart;
        int pageSize = this.pageSize;
        try {
            // With no keyword, reusable downloaders crawl the URL built from pageStart and
            // pageSize, and the others crawl the description built from the same values. A null
            // downloader throws here and is reported through onError.
            if (keyword == null || "".equals(keyword)) {
                if (crawler.downloader.isReusable()) {
                    keyword = crawler.sourceProvider.getUrl(pageStart, pageSize);
                } else {
                    keyword = crawler.sourceProvider.getDescription(pageStart, pageSize);
                }
            }
            if (crawler.downloader.isJsRequired()) {
                // Fail the crawl if it has not delivered a result within 30 seconds
                Observable just = Observable.just(Boolean.TRUE);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler delayScheduler = Schedulers.io();
                ObjectHelper.requireNonNull(unit, "unit is null");
                ObjectHelper.requireNonNull(delayScheduler, "scheduler is null");
                // Built by hand the way Observable.delay would build it. Boolean.TRUE is emitted
                // after 30000 ms, and errors are not delayed.
                ObservableDelay delay = new ObservableDelay<>(just, 30000L, unit, delayScheduler, false);
                Function delayHook = RxJavaPlugins.getOnObservableAssembly();
                // Applies the RxJava assembly hook only when one is installed.
                Observable delayed = delayHook != null ? (Observable) RxJavaPlugins.onAssembly(delay) : delay;
                Scheduler observeScheduler = Schedulers.io();
                // The Disposable is dropped, so the watchdog always fires. TimeoutObserver does
                // nothing if the crawl has already reported.
                delayed.observeOn(observeScheduler)
                        .subscribe(new TimeoutObserver(crawler, emitter), EmptyConsumer2.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
            Map<String, String> headers = null;
            Crawler crawler2 = crawler.downloader;
            Context context = crawler.context;
            // Headers come from the source looked up by pageStart. A null or empty header list
            // leaves the map null.
            List<SourceHeader> headerList = crawler.sourceManager.getSource(pageStart).getHeaders();
            if (headerList != null && headerList.size() != 0) {
                headers = new HashMap();
                for (SourceHeader header : headerList) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            crawler2.crawl(context, keyword, headers, new NativeCrawlCallback(crawler, emitter));
            // Completion is sent once crawl returns, unless the subscriber has cancelled.
            if (!emitter.isCancelled()) {
                emitter.onComplete();
            }
        } catch (Exception e) {
            if (!emitter.isCancelled()) {
                emitter.onError(e);
            }
        }
    }

    public NativeCrawlTask(NativeCrawler crawler, String keyword, int pageStart, int pageSize) {
        this.crawler = crawler;
        this.keyword = keyword;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
    }
}
