/*
 * Bottom navigation listener that passes each selected menu item, along with the held activity, to
 * the activity's static handleMenuItem.
 */
package zalsavel;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public MainActivityNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The returned boolean is handleMenuItem's result, and BottomNavigationView shows the item
        // as selected only when it is true.
        return MainActivity.handleMenuItem(this.activity, item);
    }
}
