/*
 * Declares what the horizontal image page binding exposes and stores: the error container, the
 * horizontal touch image view and the progress bar taken from the layout, plus the plain page and
 * three LiveData fields. The four setters are abstract. The concrete binding writes these fields,
 * registers the LiveData and schedules a rebind.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.viewer.interact.HorizontalTouchImageView;

public abstract class HorizontalImagePageBindingBase extends ViewDataBinding {
    public final View errorPageContainer;
    public final HorizontalTouchImageView imageView;
    public final ProgressBar progressBar;
    // variables
    protected BasePage page;
    /**
     * The concrete binding observes this in slot 0, and its Boolean picks the alpha branch.
     */
    protected MutableLiveData<Boolean> errorLiveData;
    protected MutableLiveData<BasePage> pageLiveData;
    /**
     * Observed in slot 2. It is read only when the plain page and the LiveData page differ.
     */
    protected MutableLiveData<Float> alphaLiveData;

    // ====== Constructors ======

    protected HorizontalImagePageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View errorPageContainer
        , HorizontalTouchImageView imageView
        , ProgressBar progressBar
        ) {
        // Gives ViewDataBinding three observed slots, one for each LiveData field above.
        super(bindingComponent, root, 3);
        this.errorPageContainer = errorPageContainer;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    // ====== Methods ======

    public abstract void setError(MutableLiveData<Boolean> error);

    public abstract void setAlphaLiveData(MutableLiveData<Float> alphaLiveData);

    public abstract void setPageLiveData(MutableLiveData<BasePage> pageLiveData);

    public abstract void setPage(BasePage page);
}
