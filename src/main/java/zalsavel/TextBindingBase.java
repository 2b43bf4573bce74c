/*
 * Abstract base binding that exposes one AppCompatTextView as a public final field, which
 * subclasses supply from their mapped views.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class TextBindingBase extends ViewDataBinding {

	public final AppCompatTextView textView;

	protected TextBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount, AppCompatTextView textView) {
		super(bindingComponent, root_, 0);
		this.textView = textView;
	}

}
