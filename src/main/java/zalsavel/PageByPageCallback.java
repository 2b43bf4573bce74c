/*
 * Reads the page's shouldGoPageByPage() answer for one chapter position and picks the next script
 * to run. If the answer is not page-by-page, getPageList runs into PageListImageCallback. If it is
 * page-by-page and page names are known, getImageURL runs. Otherwise getPageList runs into
 * PageListCallback.
 */
package zalsavel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final class PageByPageCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private WebView webView;
    final private int position;

    public PageByPageCallback(WebPageLoadHandler host, WebView webView, int position) {
        this.host = host;
        this.webView = webView;
        this.position = position;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        WebView webView = this.webView;
        int position = this.position;
        String resultString = (String) value;
        // Only the exact string "true" counts as page-by-page. Any other result, such as "false"
        // or "null", takes the first branch.
        boolean pageByPage = resultString.equals(Boolean.TRUE.toString());
        if (!pageByPage) {
            // pageByPage is false here, so the callback receives refresh = false.
            webView.evaluateJavascript("javascript:getPageList()", new PageListImageCallback(host, position, pageByPage));
        } else {
            // position must be a valid index into the selection's selected list, or get throws. A
            // non-empty pageNames list means the pages are already known, so only the image URL is
            // needed.
            if (TroubleShooterActivity.getSelectionManager(host.activity).selected.get(position).pageNames.size() > 0) {
                webView.evaluateJavascript("javascript:getImageURL()", new ImageUrlCallback(host, position, pageByPage));
            } else {
                webView.evaluateJavascript("javascript:getPageList()", new PageListCallback(host, position, pageByPage));
            }
        }
    }

}
