package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.io.Serializable;

public final class LuckyWheelLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    if (UrlUtils2.isSameUrlPath(url, "rofmr://luckywheel")) {
      handled = true;
    } else {
      handled = false;
    }

    if (handled) {
      Intent intent = this.createIntent(context, url, extra);
      // For an account without a subscription, createIntent returns null and nothing starts.
      // handle still returns true, so the caller treats the link as consumed.
      if (intent != null) {
        context.startActivity(intent);
      }
    }

    return handled;
  }

  @Override
  public final boolean canHandle(String url) {
    return UrlUtils2.isSameUrlPath(url, "rofmr://luckywheel");
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    return ((AccountSettings) FirebaseAccount.getInstance()).isSubscribed() ? new Intent(context, WheelActivity.class) : null;
  }
}
