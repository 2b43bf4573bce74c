package com.zalsavel.mangarock.android.screens;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;

import zalsavel.ThemeStyles;

/**
 * Base of the dialogs that cover the whole window (edit, search and chapter-selection modes): the
 * dialog takes the current theme's full-window dialog style and fills the screen.
 */
public class BaseFullWindowDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, ThemeStyles.getDialogThemeRes(true));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
