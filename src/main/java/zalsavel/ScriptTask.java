/*
 * Runs on the main thread to load the chapter in the owner's web view. It copies the owner's
 * headers and forces a Cookie header. It then asks loadPage to evaluate a script and pass the
 * result to a ScriptResultCallback2. The script finds the first element with classes reader-body
 * and webtoon and collects each non-empty data-original attribute of its img elements. Each value
 * is followed by the separator string that the callback splits on.
 */
package zalsavel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class ScriptTask implements Callable {
    private final Context context;
    private final ResultSink listener;
    private final WebViewPageSource owner;
    private final String url;

    public ScriptTask(WebViewPageSource webViewPageSource, Context context, String url, ResultSink resultSink) {
        this.owner = webViewPageSource;
        this.context = context;
        this.url = url;
        this.listener = resultSink;
    }

    @Override
    public final Object call() throws Exception {
        Map hashMap = new HashMap();
        if (this.owner.headers != null) {
            // Headers are copied into a new map, so adding the cookie leaves the owner's map
            // untouched.
            hashMap.putAll(this.owner.headers);
        }
        // Put after putAll, so this value replaces any Cookie header supplied by the caller.
        hashMap.put("Cookie", "reader_type=vertical;");
        String str = "(function(){ var readerBody = document.getElementsByClassName('reader-body webtoon'); var res = ''; if (readerBody.length > 0) { var imgs = readerBody[0].getElementsByTagName('img'); for (i = 0; i < imgs.length; i++) { var img = imgs[i]; for (j = 0; j < img.attributes.length; j++) { var attribute = img.attributes[j]; if (attribute.name === 'data-original') { if (attribute.value){ res += attribute.value + 'com.example.break';}}}}} return res;})();";
        try {
            this.owner.loadPage(this.context, this.url, hashMap, str, true, new ScriptResultCallback2(this.owner, this.listener));
            // true only means loading was started; the page results arrive later through the
            // callback.
            return Boolean.valueOf(true);
        } catch (Exception e) {
            throw e;
        }
    }
}
