/*
 * Abstract binding for a loading layout with a message, a container and a progress bar. It keeps a
 * boxed loading flag, which may be null, and a LiveData of VisibilityState as protected state. The
 * concrete subclass implements the setters that fill that state.
 */
package zalsavel;

import android.databinding.DataBindingComponent;

public abstract class LoadingBinding extends android.databinding.ViewDataBinding {

    protected Boolean mIsLoading;

    protected android.arch.lifecycle.MutableLiveData<VisibilityState> mState;

    public abstract void setLoading(Boolean IsLoading);

    public abstract void setState(android.arch.lifecycle.MutableLiveData<VisibilityState> State);

    protected LoadingBinding(DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView messageView, android.widget.LinearLayout loadingLayout, android.widget.ProgressBar progressBar
    ) {
        super(bindingComponent, root, 1);
        this.messageView = messageView;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
    }
    public final android.widget.TextView messageView;
    public final android.widget.LinearLayout loadingLayout;
    public final android.widget.ProgressBar progressBar;
}
