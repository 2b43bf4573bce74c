package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class WebLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    if (UrlUtils2.isSameUrlPath(url, "rofmr://web")) {
      handled = true;
    } else {
      handled = false;
    }

    if (handled) {
      Intent intent = this.createIntent(context, url, extra);
      if (intent != null) {
        context.startActivity(intent);
      }
    }

    return handled;
  }

  @Override
  public final boolean canHandle(String url) {
    return UrlUtils2.isSameUrlPath(url, "rofmr://web");
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    // The url parameter is overwritten with the decoded target. A null or empty value sets empty
    // to 1, so createIntent returns null and handle reports the link handled without starting
    // anything.
    url = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "url"));
    byte empty;
    if (url != null && !"".equals(url)) {
      empty = 0;
    } else {
      empty = 1;
    }

    Object noIntent = null;
    Object intent;
    if (empty == 0) {
      String target;
      // startsWith also matches https, and any text that merely begins with http, such as httpfoo,
      // which passes through unchanged.
      if (url.startsWith("http")) {
        target = url;
      } else {
        // no scheme given, default to http
        StringBuilder builder = new StringBuilder();
        builder.append("http://");
        builder.append(url);
        target = builder.toString();
      }

      intent = IntentUtils.forUrl(context, target);
    } else {
      intent = noIntent;
    }

    return (Intent) intent;
  }
}
