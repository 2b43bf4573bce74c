/*
 * Declares the calls for initializing a menu from a MenuBuilder and for item views that take a
 * MenuItemImpl together with a menu type.
 */
package zalsavel;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;

public interface MenuController {
    void initialize(MenuBuilder menuBuilder);

    public interface MenuItemView {
        void initialize(MenuItemImpl itemData, int menuType);

        MenuItemImpl getItemData();
        boolean prefersCondensedTitle();
    }
}
