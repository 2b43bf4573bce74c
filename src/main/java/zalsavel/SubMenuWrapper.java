/*
 * Adapts a SupportSubMenu to the platform SubMenu interface. Each call casts the inherited wrapped
 * field and forwards to it. The setters return this adapter, so chained calls stay on the wrapper.
 */
package zalsavel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    SubMenuWrapper(Context context, SupportSubMenu object) {
        // The casts below require wrapped to hold a SupportSubMenu.
        super(context, object);
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        ((SupportSubMenu) wrapped).setHeaderTitle(titleRes);
        // Returning this, not the inner menu's result, keeps callers holding the platform-facing
        // wrapper.
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        ((SupportSubMenu) wrapped).setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        ((SupportSubMenu) wrapped).setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        ((SupportSubMenu) wrapped).setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        ((SupportSubMenu) wrapped).setHeaderView(view);
        return this;
    }

    @Override
    public final void clearHeader() {
        ((SupportSubMenu) wrapped).clearHeader();
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        ((SupportSubMenu) wrapped).setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        ((SupportSubMenu) wrapped).setIcon(icon);
        return this;
    }

    @Override
    public final MenuItem getItem() {
        // The inner item goes through the inherited wrapItem, so callers receive a MenuItem
        // instead of the support-library type.
        return wrapItem(((SupportSubMenu) wrapped).getItem());
    }
}
