/*
 * Forwards the script result string, unchanged, to the task's owner together with the task's
 * listener, WebView and retainPage flag.
 */
package zalsavel;

import android.webkit.ValueCallback;

final class ScriptResultCallback implements ValueCallback<String> {
    private final ScriptEvaluationTask task;

    ScriptResultCallback(ScriptEvaluationTask task) {
        this.task = task;
    }

    @Override
    public final void onReceiveValue(String value) {
        task.owner.onScriptResult(task.listener, task.webView, value, task.retainPage);
    }
}
