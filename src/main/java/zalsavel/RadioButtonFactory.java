package zalsavel;

import android.support.v7.widget.AppCompatRadioButton;

import com.zalsavel.mangarock.android.screens.filter.adapter.NormalHolder;
import com.zalsavel.mangarock.android.views.GridLayoutRadioGroup;

/**
 * Makes the source radio buttons of the filter's source group (NormalHolder.createRadioButton).
 */
public final class RadioButtonFactory implements GridLayoutRadioGroup.ItemFactory {
    private final NormalHolder holder;

    public RadioButtonFactory(NormalHolder holder) {
        this.holder = holder;
    }

    public AppCompatRadioButton create() {
        return holder.createRadioButton();
    }
}
