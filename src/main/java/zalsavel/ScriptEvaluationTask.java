/*
 * Runnable that reads a WebView page's visible body text through JavaScript and passes the result
 * to its owner via ScriptResultCallback, along with the listener and the retainPage flag.
 */
package zalsavel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

final class ScriptEvaluationTask implements Runnable {
    final WebPageHost owner;
    final ResultListener listener;
    final WebView webView;
    final boolean retainPage;
    private ValueCallback<String> resultCallback;

    ScriptEvaluationTask(WebPageHost owner, ResultListener listener, WebView webView, boolean retainPage) {
        this.owner = owner;
        this.listener = listener;
        this.webView = webView;
        this.retainPage = retainPage;
        resultCallback = new ScriptResultCallback(this);
    }

    @Override
    public final void run() {
        // With JavaScript disabled nothing runs and the owner is never called.
        if (webView.getSettings().getJavaScriptEnabled()) {
            try {
                webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", resultCallback);
            } catch (Throwable th) {
                // A failure to evaluate still reports an empty string, so the owner hears back.
                resultCallback.onReceiveValue("");
            }
        }
    }
}
