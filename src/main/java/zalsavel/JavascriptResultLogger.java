/*
 * Shared ValueCallback for WebView script evaluation that casts each result to String and writes
 * it to the BaseCustomWebActivity logger at debug level, prefixed with the method name.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.custom_web.BaseCustomWebActivity;

@SuppressWarnings({"Convert2Lambda", "RedundantCast"})
public final class JavascriptResultLogger implements ValueCallback {
    public static final JavascriptResultLogger INSTANCE = new JavascriptResultLogger();
    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        BaseCustomWebActivity.getLogger().debug("evaluateJavascript: " + result, new Object[0]);
    }
}
