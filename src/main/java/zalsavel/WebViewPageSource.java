/*
 * Crawls a page that needs JavaScript by rendering it in a web view instead of parsing HTML. crawl
 * schedules a ScriptTask on the main thread, then blocks on a latch until the script callback
 * counts it down or 5 minutes pass. The callback emits pages to the sink and sets finished, which
 * crawl checks after waiting. Because the task runs on the main thread, crawl must be called from
 * another thread, or the wait can never end early.
 */
package zalsavel;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class WebViewPageSource extends BaseCrawler {
    /**
     * Written by the callback on the main thread and read by the crawling thread, hence volatile.
     */
    volatile boolean finished;
    /**
     * Recreated for each crawl, so one count-down releases exactly that crawl's wait.
     */
    CountDownLatch latch;

    @Override
    public final boolean isJsRequired() {
        return true;
    }

    @Override
    public final void crawl(Context context, String url, Map<String, String> headers, ResultSink sink) throws Exception {
        super.crawl(context, url, headers, sink);
        this.latch = new CountDownLatch(1);
        Observable source = Observable.fromCallable(new ScriptTask(this, context, url, sink));
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Errors from the task go to a no-op consumer. A failed load therefore surfaces only as a
        // timeout after the full wait.
        source.subscribeOn(scheduler).subscribe(EmptyActionConsumer.INSTANCE, EmptyErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.latch.await(5, TimeUnit.MINUTES);
        // await returns false on timeout. Checking finished instead also covers a latch released
        // without results.
        if (!this.finished) {
            throw new CrawlerTimeoutException();
        }
    }
}
