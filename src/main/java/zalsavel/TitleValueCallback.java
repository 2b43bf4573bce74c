package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

/**
 * Receives a JavaScript result from the WebView and opens it as the next url.
 */
final public class TitleValueCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private String fallbackTitle;

    public TitleValueCallback(WebPageLoadHandler host, String fallbackTitle) {
        this.host = host;
        this.fallbackTitle = fallbackTitle;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        String fallbackTitle = this.fallbackTitle;
        String fixed = SelectionManager.normalize((String) value);
        // When normalize returns null, the url given at construction is used instead, so every
        // result opens some url.
        if (fixed != null) {
            TroubleShooterActivity.requestUrl(host.activity, fixed);
        } else {
            TroubleShooterActivity.requestUrl(host.activity, fallbackTitle);
        }
    }

}
