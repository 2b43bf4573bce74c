/*
 * Receives the script result from the web view and turns it into page descriptors for the sink. A
 * null normalized result is passed on as a single null emission. Otherwise the text is split on
 * the script's separator, and one PageDescriptor per piece is emitted with the piece count as
 * total. It then signals the owning WebViewPageSource that the crawl has finished.
 */
package zalsavel;

import android.webkit.ValueCallback;

final class ScriptResultCallback2 implements ValueCallback {
    private final ResultSink listener;
    private final WebViewPageSource owner;

    public ScriptResultCallback2(WebViewPageSource webViewPageSource, ResultSink resultSink) {
        this.owner = webViewPageSource;
        this.listener = resultSink;
    }

    @Override
    public final void onReceiveValue(Object value) {
        WebViewPageSource webViewPageSource = this.owner;
        ResultSink resultSink = this.listener;
        String normalize = SelectionManager.normalize((String) value);
        if (normalize == null) {
            resultSink.emit(null);
        } else {
            // The script appends the separator after each URL, and String.split drops the trailing
            // empty piece: text like a<sep>b<sep> gives 2 pages, a and b.
            String[] split = normalize.split("com.example.break");
            int length = split.length;
            for (int i = 0; i < length; i++) {
                resultSink.emit(new PageDescriptor(length, i, split[i]));
            }
        }
        // finished is set before countDown, so the thread waiting in crawl sees true once the
        // latch opens.
        webViewPageSource.finished = true;
        webViewPageSource.latch.countDown();
    }
}
