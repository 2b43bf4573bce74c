package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;

public final class LatestUpdateLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    if (UrlUtils2.isSameUrlPath(url, "rofmr://latestUpdate")) {
      handled = true;
    } else {
      handled = false;
    }

    if (handled) {
      context.startActivity(this.createIntent(context, url, extra));
    }

    return handled;
  }

  @Override
  public final boolean canHandle(String url) {
    return UrlUtils2.isSameUrlPath(url, "rofmr://latestUpdate");
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // This value, and the 6 in FavoritesLinkHandler, are the only difference between the intents
    // of those two handlers.
    intent.putExtra("constant_subscreen", 5);
    return intent;
  }
}
