/*
 * Shows every code from R.array.available_languages as a radio list and tracks which one is
 * chosen. onCreateView first reads the saved "app-language", then builds LanguageItems whose
 * checked flag marks that code and whose position is the array index, and sets selectedItem to the
 * matching one. Clicks flow into onItemClick, which moves the checked flag and redraws only the
 * two affected rows. The hosting activity reads currentLanguage and selectedItem when back is
 * pressed.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.language.LanguageItemHolder.LanguageItem;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.RecyclerItemListener;
import zalsavel.LanguageItemAdapterFactory;
import zalsavel.Logger;
import zalsavel.MultiTypeListAdapter;
import zalsavel.SettingsLanguageItemClickListener;
import zalsavel.Workspace;

public class SettingsLanguageFragment extends BaseFragment {

    private static final Logger log2 = Logger.createLogger().tag("LanguageSetting").reset();

    @Bind(R.id.settings_language_recyclerview) RecyclerView mRecyclerView;

    /**
     * Language saved at view creation; the activity compares it with selectedItem to decide
     * whether to restart.
     */
    String currentLanguage;
    /**
     * Stays null when the saved language matches no entry in the array.
     */
    LanguageItem selectedItem;
    private MultiTypeListAdapter<LanguageItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_language, container, false);
        // Bind views here
        ButterKnife.bind(this, view);

        // Must be set before loadLanguages, which calls currentLanguage.equals for every entry.
        currentLanguage = Workspace.getInstance().config.getString("app-language");
        log2.debug("currentLang = %s", currentLanguage);

        // The factory is created lazily once and then shared through its static field.
        if (LanguageItemAdapterFactory.instance == null) {
            LanguageItemAdapterFactory.instance = new LanguageItemAdapterFactory();
        }
        LanguageItemAdapterFactory factory = LanguageItemAdapterFactory.instance;
        List<LanguageItem> list = loadLanguages();
        adapter = new MultiTypeListAdapter<>(factory, list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        log2.debug("Number items = %s", adapter.getItemCount());

        // Reuse the click support already attached to the list, if any
        RecyclerItemListener itemClickSupport = (RecyclerItemListener) mRecyclerView.getTag(R.id.item_click_support);
        (itemClickSupport == null ? new RecyclerItemListener(mRecyclerView) : itemClickSupport).itemClickListener =
                new SettingsLanguageItemClickListener(this);

        return view;
    }

    /**
     * Example: array {"en","pt-rBR"} with currentLanguage "pt-rBR" yields items at positions 0 and
     * 1, only the second checked, and selectedItem set to it. If a code appeared twice, both would
     * be checked and selectedItem would end on the later one.
     */
    private List<LanguageItem> loadLanguages() {
        String[] languages = getResources().getStringArray(R.array.available_languages);
        List<LanguageItem> items = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {
            String lang = languages[i];
            // The index is stored as position because onItemClick later passes it to
            // notifyItemChanged for the old row.
            LanguageItem item = new LanguageItem(currentLanguage.equals(lang), lang, i);
            items.add(item);
            if (item.checked) {
                selectedItem = item;
            }
        }

        log2.debug("languages: %s - %s", languages.length, items.size());
        return items;
    }

    /**
     * Static handler taking the fragment explicitly; position indexes the adapter's item list,
     * which matches LanguageItem.position since items are built in array order.
     */
    public static void onItemClick(SettingsLanguageFragment FRAGMENT, RecyclerView parent, int position, View v) {
        log2.debug("Click on %s", position);
        LanguageItem item = FRAGMENT.adapter.items.get(position);
        // Tapping the row already selected changes nothing and triggers no redraw.
        if (item != null && item != FRAGMENT.selectedItem) {
            LanguageItem oldSelectedItem = FRAGMENT.selectedItem;
            if (oldSelectedItem != null) {
                oldSelectedItem.checked = false;
                // Unchecking and redrawing the old row keeps exactly one radio button lit.
                FRAGMENT.adapter.notifyItemChanged(oldSelectedItem.position);
            }
            item.checked = true;
            FRAGMENT.adapter.notifyItemChanged(position);
        }
        FRAGMENT.selectedItem = item;
    }
}
