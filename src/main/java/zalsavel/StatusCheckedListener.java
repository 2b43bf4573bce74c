package zalsavel;

import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

/**
 * Told when a status button of the filter is checked (NormalHolder.onStatusChecked).
 */
public final class StatusCheckedListener implements GridLayoutRadioGroup.OnButtonCheckedListener {
    private final NormalHolder holder;

    public StatusCheckedListener(NormalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonChecked(GridLayoutRadioGroup group, int checkedId) {
        NormalHolder.onStatusChecked(holder, group, checkedId);
    }
}
