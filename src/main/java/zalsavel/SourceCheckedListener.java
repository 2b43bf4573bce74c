package zalsavel;

import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

/**
 * Told when a source button of the filter is checked (NormalHolder.onSourceChecked).
 */
public final class SourceCheckedListener implements GridLayoutRadioGroup.OnButtonCheckedListener {
    private final NormalHolder holder;

    public SourceCheckedListener(NormalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonChecked(GridLayoutRadioGroup group, int checkedId) {
        NormalHolder.onSourceChecked(holder, group, checkedId);
    }
}
