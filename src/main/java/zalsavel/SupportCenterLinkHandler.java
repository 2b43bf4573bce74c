/*
 * Link handler for the opensupportcenter link path: canHandle tests for that path, and handle
 * opens the help center filtered by the semicolon-separated labels query parameter, or by the
 * single label "android" when that parameter is missing or empty. createIntent always returns
 * null, so this handler acts only through handle.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

public final class SupportCenterLinkHandler implements LinkHandler {

  public SupportCenterLinkHandler() {
  }

  @Override
  public final boolean canHandle(String url) {
    boolean canHandle = UrlUtils2.isSameUrlPath(url, "rofmr://opensupportcenter");
    return canHandle;
  }

  @Override
  public final Intent createIntent(Context context, String link, Serializable tag) {
    return null;
  }

  @Override
  public final boolean handle(Context context, String link, String referrerUrl, Serializable tag) {
    if(UrlUtils2.isSameUrlPath(link, "rofmr://opensupportcenter")) {
      String labelParam = UrlUtils2.getQueryParam(link, "labels");
      if(!TextUtils.isEmpty(labelParam)) {
        // Example: labels=a;b yields the labels {"a", "b"}.
        String[] labels = labelParam.split(";");
        ZendeskHelper2.getInstance().openHelpCenter(context, labels);
      } else {
        ZendeskHelper2.getInstance().openHelpCenter(context, new String[]{"android"});
      }

      // Returns true whenever the path matches, whichever label set was used.
      return true;
    } else {
      return false;
    }
  }
}
