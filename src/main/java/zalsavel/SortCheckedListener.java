package zalsavel;

import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

/**
 * Told when a sort button of the filter is checked (NormalHolder.onSortOptionChecked).
 */
public final class SortCheckedListener implements GridLayoutRadioGroup.OnButtonCheckedListener {
    private final NormalHolder holder;

    public SortCheckedListener(NormalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonChecked(GridLayoutRadioGroup group, int checkedId) {
        NormalHolder.onSortOptionChecked(holder, group, checkedId);
    }
}
