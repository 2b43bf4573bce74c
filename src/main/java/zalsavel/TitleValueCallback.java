package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

/**
 * Receives a JavaScript result from the WebView and applies it as the activity title.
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
        // When normalize returns null, the title given at construction is used instead, so every
        // result applies some title.
        if (fixed != null) {
            TroubleShooterActivity.applyTitle(host.activity, fixed);
        } else {
            TroubleShooterActivity.applyTitle(host.activity, fallbackTitle);
        }
    }

}
