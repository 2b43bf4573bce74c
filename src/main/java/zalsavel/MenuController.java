package zalsavel;

/**
 * Sets up a controller from a menu builder; item views bind item data.
 */
public interface MenuController {
    void initialize(MenuBuilder menuBuilder);

    public interface MenuItemView {
        void initialize(MenuItemImpl itemData, int menuType);

        MenuItemImpl getItemData();
        boolean prefersCondensedTitle();
    }
}
