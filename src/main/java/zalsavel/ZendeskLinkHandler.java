/*
 * Link handler for the zendesk link path that opens a support request named by the ticketID query
 * parameter. handle returns true only when the path matches and ticketID is non-empty, and false
 * otherwise; createIntent always returns null, so this handler acts only through handle.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

public final class ZendeskLinkHandler implements LinkHandler {

  public ZendeskLinkHandler() {
  }

  @Override
  public final boolean canHandle(String url) {
    boolean canHandle = UrlUtils2.isSameUrlPath(url, "rofmr://zendesk");
    return canHandle;
  }

  @Override
  public final Intent createIntent(Context context, String link, Serializable tag) {
    return null;
  }

  @Override
  public final boolean handle(Context context, String link, String referrerUrl, Serializable tag) {
    if(UrlUtils2.isSameUrlPath(link, "rofmr://zendesk")) {
      String ticketId = UrlUtils2.getQueryParam(link, "ticketID");
      // A matching path without a ticketID falls through and returns false.
      if(!TextUtils.isEmpty(ticketId)) {
        ZendeskHelper2.getInstance();
        ZendeskHelper2.openRequest(context, ticketId);
        return true;
      }
    }

    return false;
  }
}
