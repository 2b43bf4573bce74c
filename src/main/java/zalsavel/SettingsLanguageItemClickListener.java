/*
 * RecyclerView item-click listener that forwards the list, the tapped position and the item view,
 * together with the SettingsLanguageFragment captured at construction, to
 * SettingsLanguageFragment.onItemClick.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageFragment;

public final class SettingsLanguageItemClickListener implements RecyclerItemListener.ItemClickListener {

    private final SettingsLanguageFragment fragment;

    public SettingsLanguageItemClickListener(SettingsLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        SettingsLanguageFragment.onItemClick(fragment, parent, position, view);
    }
}
