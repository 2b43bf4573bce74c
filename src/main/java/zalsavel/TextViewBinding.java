/*
 * Base for a binding whose root is a single TextView fed from a SearchQueryHolder variable called
 * detail; getDetail returns it and subclasses implement setDetail.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewBinding extends ViewDataBinding {

    public final TextView mTextView;
    protected SearchQueryHolder mDetail;

    protected TextViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        // One observable field slot is reserved, which the subclass uses for detail.query.
        super(bindingComponent, root, 1);
        this.mTextView = textView;
    }

    public SearchQueryHolder getDetail() {
        return mDetail;
    }

    public abstract void setDetail(SearchQueryHolder detail);
}
