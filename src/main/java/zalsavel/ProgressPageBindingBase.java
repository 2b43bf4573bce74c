/*
 * Declares the progress bar and the page, alpha, error and page-LiveData variables of a progress
 * page binding. The four setters are abstract, for a concrete binding to fill the fields and
 * register them.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressPageBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;
    // variables
    protected BasePage page;
    protected MutableLiveData<Float> alphaLiveData;
    protected MutableLiveData<Boolean> errorLiveData;
    protected MutableLiveData<BasePage> pageLiveData;

    // ====== Constructors ======

    protected ProgressPageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        ) {
        // Three observed slots, one per LiveData field. The plain page needs none.
        super(bindingComponent, root, 3);
        this.progressBar = progressBar;
    }

    // ====== Methods ======

    public abstract void setPageLiveData(MutableLiveData<BasePage> pageLiveData);

    public abstract void setError(MutableLiveData<Boolean> error);

    public abstract void setAlphaLiveData(MutableLiveData<Float> alphaLiveData);

    public abstract void setPage(BasePage page);
}
