/*
 * Routes clicks in a download popup menu to a DownloadMenuListener, using the stored chapter id.
 * chapterId, position, context, listener and popupMenuRef are public fields, and nothing in this
 * class sets chapterId. The creator must assign chapterId before a click, or the listener receives
 * whatever value the field holds at that moment.
 */
package zalsavel;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

public final class PopupDownloadMenu implements PopupMenu.OnMenuItemClickListener {
    public static final Logger logger = Logger.createLogger().tag("PopupDownloadManager").reset();
    public int chapterId;
    public Context context;
    public DownloadMenuListener listener;
    public int position;
    public WeakReference<PopupMenu> popupMenuRef;

    public interface DownloadMenuListener {
        void delete(int i);

        void download(int i);

        void pause(int i);

        void retry(int i);
    }

    private PopupDownloadMenu(Context context) {
        this.context = context;
    }

    public static PopupDownloadMenu create(Context context) {
        return new PopupDownloadMenu(context);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // A null listener or an unrecognised item returns false, which leaves the click unhandled.
        if (this.listener != null) {
            switch (menuItem.getItemId()) {
                case R.id.action_delete:
                    this.listener.delete(this.chapterId);
                    return true;
                case R.id.action_download:
                    this.listener.download(this.chapterId);
                    return true;
                case R.id.action_pause:
                    this.listener.pause(this.chapterId);
                    return true;
                case R.id.action_retry:
                    this.listener.retry(this.chapterId);
                    return true;
            }
        }
        return false;
    }
}
