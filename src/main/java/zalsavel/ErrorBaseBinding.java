/*
 * Abstract base holding an ErrorView and the inputs a subclass binds to it. The inputs are an
 * alpha, a visibility flag and a live page item, all LiveData, plus a plain page value; every
 * setter is left for the subclass to implement.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public abstract class ErrorBaseBinding extends ViewDataBinding {
    public final ErrorView errorView;
    protected MutableLiveData<Float> mErrorAlpha;
    protected MutableLiveData<Boolean> mErrorVisible;
    protected MutableLiveData<BasePage> mErrorItemLive;
    protected BasePage mErrorItemValue;

    protected ErrorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ErrorView errorView) {
        // Reserves three observer slots, one for each LiveData input.
        super(bindingComponent, root, 3);
        this.errorView = errorView;
    }

    public abstract void setErrorItem(MutableLiveData<BasePage> object);

    public abstract void setErrorItemValue(BasePage object);

    public abstract void setErrorAlpha(MutableLiveData<Float> object);

    public abstract void setErrorVisible(MutableLiveData<Boolean> object);
}
