/*
 * Builds and shows the popup once hasManga emits for the requested manga. It uses the Boolean to
 * label the favorite item, and takes alignment, the menu resource and the clear item's visibility
 * from the menu's settings.
 */
package zalsavel;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;

final class MenuShowConsumer implements Consumer {
    private final MangaPopupMenu menu;
    private final View anchor;
    private final int menuResId;
    private final boolean showClear;

    public MenuShowConsumer(MangaPopupMenu menu, View anchor, int someInt, boolean showClear) {
        this.menu = menu;
        this.anchor = anchor;
        menuResId = someInt;
        this.showClear = showClear;
    }

    @Override
    public final void accept(Object o) {
        Boolean b = (Boolean) o;
        PopupMenu popupMenu;
        if (menu.rightAligned) {
            // The anchor's context is wrapped with the app theme before the popup is built;
            // Gravity.END applies only to menus created right-aligned.
            popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(anchor.getContext()), anchor, Gravity.END);
        } else {
            popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(anchor.getContext()), anchor);
        }
        // The MangaPopupMenu itself handles clicks, reading the id and collection stored by
        // showWithOptions.
        popupMenu.setOnMenuItemClickListener(menu);
        popupMenu.inflate(menuResId);
        MenuItem favoriteItem = popupMenu.getMenu().findItem(R.id.action_favorite);
        if (favoriteItem != null) {
            // True gives the item the menu_unfavorite title and false gives menu_favorite; menu
            // resources without the item skip this.
            favoriteItem.setTitle(b
                    ? R.string.menu_unfavorite : R.string.menu_favorite);
        }
        MenuItem clearItem = popupMenu.getMenu().findItem(R.id.action_clear);
        if (clearItem != null) {
            // The clear item shows only when showWithOptions was called with showClear true.
            clearItem.setVisible(showClear);
        }
        popupMenu.show();
        // Stored only after show() so a later dismiss() closes this popup; the weak reference
        // does not keep the popup alive.
        menu.menuRef = new WeakReference<>(popupMenu);
    }
}
