package zalsavel;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife setter: true shows the view, false hides it (GONE).
 */
public final class VisibilitySetters {
    public static ButterKnife.Setter<View, Boolean> setter() {
        return new ButterKnife.Setter<View, Boolean>() {
            @Override
            public void set(View view, Boolean visible, int index) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };
    }
}
