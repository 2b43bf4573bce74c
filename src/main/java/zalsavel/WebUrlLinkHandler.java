package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class WebUrlLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      handled = false;
    } else {
      handled = true;
    }

    if (handled) {
      context.startActivity(this.createIntent(context, url, extra));
    }

    return handled;
  }

  @Override
  public final boolean canHandle(String url) {
    return url.startsWith("http://") || url.startsWith("https://");
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    // Any http or https URL goes straight to IntentUtils.forUrl.
    return IntentUtils.forUrl(context, url);
  }
}
