/*
 * Abstract data-binding class for a layout that holds a frame container, an error view, a progress
 * bar and a recycler view. Subclasses implement the two setters and keep the view model and
 * presenter in the protected fields.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public abstract class ErrorViewBinding extends ViewDataBinding {
    protected BaseViewModel viewModel;
    protected DownloadListPresenter presenter;
    public final FrameLayout container;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public abstract void setViewModel(BaseViewModel baseViewModel);

    public abstract void setPresenter(DownloadListPresenter downloadListPresenter);

    /**
     * Returns the stored view model, which is null until a subclass setter assigns it.
     */
    public final BaseViewModel getViewModel() {
        return this.viewModel;
    }

    protected ErrorViewBinding(DataBindingComponent bindingComponent, View root, int i, FrameLayout container, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        // ViewDataBinding's third argument is the local field count; it is always 9 here, whatever
        // i is passed.
        super(bindingComponent, root, 9);
        this.container = container;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
