/*
 * Two observable strings for the title and subtitle bindings; both start as empty strings, not
 * null.
 */
package zalsavel;

import android.databinding.ObservableField;

public final class TitleObservables {
    public ObservableField<String> titleField = new ObservableField("");
    public ObservableField<String> subtitleField = new ObservableField("");
}
