/*
 * Rx consumer that hands each emitted value, cast to Long, together with the captured TextView to
 * AdminConfigActivity.showReadChapterCount.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminLabelBinder implements Consumer {
    private final TextView label;

    public AdminLabelBinder(TextView textView) {
        this.label = textView;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Long emission throws ClassCastException here.
        AdminConfigActivity.showReadChapterCount(this.label, (Long) obj);
    }
}
