/*
 * Renders one row of the language picker: bind takes a LanguageItem, turns its code into a Locale,
 * shows that language's own name with a capitalised first letter on the radio button, and mirrors
 * the item's checked flag. LanguageItem carries the code, the checked state and the item's list
 * index, which the settings fragment changes on click before asking the adapter to redraw that
 * index.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import java.util.Locale;

import zalsavel.BaseHolder;

public class LanguageItemHolder extends BaseHolder {

    @Bind(R.id.settings_language_item_radio)
    RadioButton mRadioButton;

    public LanguageItemHolder(View itemView) {
        super(itemView);
        // Fills mRadioButton from the inflated row; it must run before bind, which uses the field.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object itemIn) {
        LanguageItem item = (LanguageItem) itemIn;
        if (item == null) return;

        Locale locale;

        String language = item.languageCode;
        // The "pt-rBR" code is mapped to plain Portuguese; any other code goes straight to the
        // Locale constructor.
        if (language.equals("pt-rBR")) {
            locale = new Locale("pt");
        } else {
            locale = new Locale(language);
        }
        // Naming the language in its own locale gives, for example, "fr" → "français", which the
        // next line makes "Français" using that locale's case rules.
        language = locale.getDisplayLanguage(locale);
        mRadioButton.setText(language.substring(0, 1).toUpperCase(locale) + language.substring(1));

        mRadioButton.setChecked(item.checked);
    }

    public static final class LanguageItem {
        boolean checked;
        String languageCode;
        int position;

        public LanguageItem(boolean checked, String languageCode, int position) {
            this.checked = checked;
            this.languageCode = languageCode;
            this.position = position;
        }
    }
}
