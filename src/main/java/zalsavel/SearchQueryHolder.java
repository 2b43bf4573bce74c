/*
 * Holds one observable query string, initially null, that data binding can observe.
 */
package zalsavel;

import android.databinding.ObservableField;

public final class SearchQueryHolder {
    public ObservableField<String> query = new ObservableField<>(null);
}
