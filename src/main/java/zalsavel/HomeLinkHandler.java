package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;

public final class HomeLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled = false;
    if ("rofmr://".equals(url)) {
      handled = true;
      Intent intent = this.createIntent(context, url, extra);
      // With no active screen name, createIntent returns null and nothing starts. The link still
      // counts as handled, so handle returns true.
      if (intent != null) {
        context.startActivity(intent);
      }
    }

    return handled;
  }

  @Override
  public final boolean canHandle(String url) {
    return "rofmr://".equals(url);
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    return !ActivityLifecycleTracker.hasActiveScreenName() ? null : new Intent(context, MainActivity.class);
  }
}
