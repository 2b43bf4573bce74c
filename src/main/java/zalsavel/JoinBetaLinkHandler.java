package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;

import java.io.Serializable;

public final class JoinBetaLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    // Here the constant is passed first, the reverse of the argument order the other handlers use
    // with isSameUrlPath.
    if (UrlUtils2.isSameUrlPath("rofmr://joinBetaProgram", url)) {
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
    return UrlUtils2.isSameUrlPath("rofmr://joinBetaProgram", url);
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    return new Intent(context, CustomWebBetaActivity.class);
  }
}
