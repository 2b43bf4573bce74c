package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.io.Serializable;

public final class MangaInfoOrViewerLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmrdef://mangaInfoOrViewer"))
            return false;
        // Integer.valueOf throws NumberFormatException for a non-numeric mid or cid, and that
        // exception leaves handle uncaught.
        final int mangaId = Integer.valueOf(UrlUtils2.getQueryParam(urlString, "mid"));
        final int chapterId = Integer.valueOf(UrlUtils2.getQueryParam(urlString, "cid"));
        // A chapter ID above zero opens the reader at that chapter. A cid of 0 or less opens the
        // manga info screen, with only manga_id set.
        if (chapterId > 0) {
            ReaderHelper.getInstance().openReader(context, mangaId, null, chapterId, null, -1, null, false, 0, null);
        } else {
            final Intent mMangaInfoIntent = new Intent(context, MangaInfoActivity.class);
            mMangaInfoIntent.putExtra("manga_id", mangaId);
            context.startActivity(mMangaInfoIntent);
        }
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmrdef://mangaInfoOrViewer");
    }

    @Override
    public final Intent createIntent(Context context, String str, Serializable serializable) {
        // Always returns null, because handle starts the screen itself; a caller that uses only
        // createIntent gets nothing to start.
        return null;
    }
}
