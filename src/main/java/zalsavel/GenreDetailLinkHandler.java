package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.GenreDetailActivity;

import java.io.Serializable;

public final class GenreDetailLinkHandler implements LinkHandler {
  @Override
  public final boolean handle(Context context, String url, String source, Serializable extra) {
    boolean handled;
    if (UrlUtils2.isSameUrlPath(url, "rofmr://genreDetail")) {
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
    return UrlUtils2.isSameUrlPath(url, "rofmr://genreDetail");
  }

  @Override
  public final Intent createIntent(Context context, String url, Serializable extra) {
    // oid is passed as read, while name and sender are URL-decoded. msid goes through
    // Integer.parseInt, so a non-numeric msid throws NumberFormatException out of handle instead
    // of returning false.
    return GenreDetailActivity.newIntent(
        context,
        UrlUtils2.getQueryParam(url, "oid"),
        UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "name")),
        Integer.parseInt(UrlUtils2.getQueryParam(url, "msid")),
        UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "sender"))
    );
  }
}
