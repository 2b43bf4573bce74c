/*
 * Shows a per-chapter popup menu whose visible actions depend on the chapter's status, and routes
 * the chosen action to a ChapterMenuListener. show builds a themed PopupMenu, closes any earlier
 * one, records the chapter id, reveals the items that fit the status and keeps only a weak
 * reference to the menu. onMenuItemClick passes the stored chapter id to the matching listener
 * method. EmptyChapterMenuListener provides no-op methods, so a caller can override only the
 * actions it needs.
 */
package zalsavel;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

public final class PopupChapterMenu implements PopupMenu.OnMenuItemClickListener {
    private static final Logger logger = Logger.createLogger().tag("PopupChapterManager").reset();
    /**
     * Set in show and read in onMenuItemClick, so a click always acts on the chapter from the most
     * recent show.
     */
    private int chapterId;
    private Context context;
    /**
     * May be null; clicks are then left unhandled.
     */
    public ChapterMenuListener listener;
    /**
     * Weak, so a menu that is gone can be collected; dismissPopup therefore checks for a cleared
     * reference.
     */
    private WeakReference<PopupMenu> popupMenuRef;

    public static class EmptyChapterMenuListener implements ChapterMenuListener {
        @Override
        public void delete(int i) {
        }

        @Override
        public final void retry(int i) {
        }

        @Override
        public final void identifyProblem() {
        }

        @Override
        public void markAsUnread(int i) {
        }

        @Override
        public final void download(int i) {
        }

        @Override
        public final void queue(int i) {
        }
    }

    public interface ChapterMenuListener {
        void delete(int i);

        void download(int i);

        void identifyProblem();

        void markAsUnread(int i);

        void queue(int i);

        void retry(int i);
    }

    private PopupChapterMenu(Context context) {
        this.context = context;
    }

    public static PopupChapterMenu create(Context context) {
        return new PopupChapterMenu(context);
    }

    public final void show(View view, int chapterId, int sourceId, int status) {
        logger.warn("Start >> show pop up chapter id = " + chapterId, new Object[0]);
        PopupMenu popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(context), view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.v3_download_popup_chapter);
        // The earlier popup is dismissed before the new chapter id is stored, so it cannot be
        // clicked afterwards and act on the new id.
        dismissPopup();
        this.chapterId = chapterId;
        Menu menu = popupMenu.getMenu();
        // Only the items for the current status are made visible here; every other item keeps the
        // visibility set in the menu resource. For example, 31 or 32 reveals download, 22 reveals
        // mark-as-unread, and any other status not listed changes nothing.
        if (status == 12) {
            // The identify-problem item stays hidden for sources that isSpecialSource reports as
            // special.
            menu.findItem(R.id.action_identify_problem).setVisible(!CategoryFilterManager.getInstance().isSpecialSource(sourceId));
            menu.findItem(R.id.action_retry).setVisible(true);
        } else if (status == 10) {
            menu.findItem(R.id.action_queue).setVisible(true);
        } else {
            if (status == 32 || status == 31) {
                menu.findItem(R.id.action_download).setVisible(true);
            } else if (status == 22) {
                menu.findItem(R.id.action_mark_as_unread).setVisible(true);
            }
        }
        popupMenu.show();
        // Saved only after the menu is shown, so the next call to show can dismiss it.
        popupMenuRef = new WeakReference<>(popupMenu);
    }

    private void dismissPopup() {
        if (!(popupMenuRef == null || popupMenuRef.get() == null)) {
            popupMenuRef.get().dismiss();
        }
        popupMenuRef = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (listener != null) {
            switch (menuItem.getItemId()) {
                case R.id.action_delete:
                    listener.delete(chapterId);
                    return true;
                case R.id.action_download:
                    listener.download(chapterId);
                    return true;
                case R.id.action_identify_problem:
                    listener.identifyProblem();
                    return true;
                case R.id.action_mark_as_unread:
                    listener.markAsUnread(chapterId);
                    return true;
                case R.id.action_queue:
                    listener.queue(chapterId);
                    return true;
                case R.id.action_retry:
                    listener.retry(chapterId);
                    return true;
            }
        }
        // An unknown item, or a null listener, returns false and leaves the click unhandled.
        return false;
    }
}
