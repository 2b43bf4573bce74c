/*
 * Holds the image view, content view and progress bar of an image page layout, with no variables
 * to observe.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class ImagePageBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final View contentView;
    public final ProgressBar progressBar;

    // ====== Constructors ======

    protected ImagePageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , View contentView
        , ProgressBar progressBar
        ) {
        // Declares zero observed slots, matching the absence of any LiveData field.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }
}
