/*
 * Base for a binding whose root is a single TextView labelled from a ChapterListHolder variable;
 * getLabel returns the stored holder and subclasses implement setLabel.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LabelTextBinding extends ViewDataBinding {

    public final TextView mTextView;
    protected ChapterListHolder mLabel;

    protected LabelTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        // One observable field slot is reserved, which the subclass uses for the holder's chapters
        // field.
        super(bindingComponent, root, 1);
        this.mTextView = textView;
    }

    public ChapterListHolder getLabel() {
        return mLabel;
    }

    public abstract void setLabel(ChapterListHolder label);
}
