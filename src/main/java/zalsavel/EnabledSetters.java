package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife setter: enables or disables the view.
 */
public final class EnabledSetters {
    public static ButterKnife.Setter<View, Boolean> setter() {
        return new ButterKnife.Setter<View, Boolean>() {
            @Override
            public void set(View view, Boolean enabled, int index) {
                view.setEnabled(enabled);
            }
        };
    }
}
