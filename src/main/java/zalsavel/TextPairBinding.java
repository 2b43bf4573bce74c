/*
 * Abstract binding that exposes a LinearLayout and two TextViews as public final fields and has no
 * observable state of its own.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TextPairBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;

    protected TextPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, TextView firstLabel, TextView secondLabel) {
        // Zero local field slots, because nothing in this binding is observed.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
