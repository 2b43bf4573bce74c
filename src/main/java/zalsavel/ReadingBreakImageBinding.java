/*
 * Base binding for an image layout. It holds an image view, a no-image view and a progress bar as
 * public references and declares no variables. The constructor always reserves zero observable
 * slots, whatever dynamicFieldCount is.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakImageView;

public abstract class ReadingBreakImageBinding extends ViewDataBinding {

    public final ReadingBreakImageView imageView;
    public final View noImage;
    public final ProgressBar progressBar;

    /**
     * Base class constructor
     */
    protected ReadingBreakImageBinding(DataBindingComponent bc, View root, int dynamicFieldCount
        , ReadingBreakImageView imageView, View noImage, ProgressBar progressBar) {
        super(bc, root, 0);
        this.imageView = imageView;
        this.noImage = noImage;
        this.progressBar = progressBar;
    }

}
