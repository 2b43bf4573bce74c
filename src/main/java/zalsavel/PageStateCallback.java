/*
 * Runs after a page in the trouble-shooter WebView has loaded and chooses the next script from the
 * activity's state. It first fetches custom headers if none are stored yet. Then loading a manga
 * requests the chapter list, picking or confirming a chapter reads the chapter name, and preparing
 * data starts the page-by-page check for the row stored in mListContainer's tag.
 */
package zalsavel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final public class PageStateCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private WebView webView;

    public PageStateCallback(WebPageLoadHandler host, WebView webView) {
        this.host = host;
        this.webView = webView;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        WebView webView = this.webView;
        String resultString = (String) value;

        // Headers are fetched only while extras is null. HeadersCallback always sets extras to a
        // map, so the fetch happens at most once per record.
        if (TroubleShooterActivity.getDataInfo(host.activity).extras == null) {
            webView.evaluateJavascript("javascript:getCustomHeaders()", new HeadersCallback(host));
        }

        // NONE, and any state not listed below, does nothing.
        switch (TroubleShooterActivity.getState(host.activity)) {
            case LOADING_MANGA:
                TroubleShooterActivity.requestChapterList(host.activity, false);
                break;
            case PICK_CHAPTER:
            case CONFIRM_CHAPTER:
                webView.evaluateJavascript("javascript:getChapterName()", new ChapterNameCallback(host));
                break;
            case PREPARE_DATA: {
                int position;
                try {
                    // The tag must be a non-null Integer row position. A null tag fails on
                    // unboxing and another type fails the cast, and either case ends up in the
                    // catch.
                    position = (int) host.activity.mListContainer.getTag();
                } catch (Exception ex) {
                    TroubleShooterActivity.getLogger().warn("no tag found");
                    // This break leaves the switch, so no script runs when the tag is missing.
                    break;
                }
                webView.evaluateJavascript("javascript:shouldGoPageByPage()", new PageByPageCallback(host, webView, position));
                break;
            }
            default:
                break;
        }

    }

}
