package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

/** Enables FilterDialog's Apply button when a genre toggle changes. */
public final class GenreAdapterListener implements Runnable {
    private final FilterDialog dialog;

    public GenreAdapterListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        FilterDialog.enableApplyButton(dialog);
    }
}
