/*
 * Declares an abstract binding for a manga info layout that exposes its ten views as public final
 * fields, so callers reach them directly, and holds four LiveData variables for loading, title,
 * empty and position state. Subclasses supply the four setters and the binding logic, while this
 * class only stores the views given to its constructor.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView;

public abstract class MangaInfoBinding extends ViewDataBinding {
    public final FrameLayout headerContainer;
    public final FrameLayout contentContainer;
    public final FrameLayout footerContainer;
    public final ConstraintLayout rootLayout;
    public final ErrorView errorView;
    public final View overlay;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final MangaInfoRecyclerView mangaInfoList;
    public final ProgressBar progressBar;

    protected MutableLiveData<Boolean> mLoading;
    protected MutableLiveData<String> mTitle;
    protected MutableLiveData<Boolean> mEmpty;
    protected MutableLiveData<Integer> mPosition;

    /**
     * The parameters take startGuideline before endGuideline, the reverse of the field
     * declarations, and each one is assigned to the field with its own name.
     */
    protected MangaInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout headerContainer, FrameLayout contentContainer, FrameLayout footerContainer, ConstraintLayout rootLayout, ErrorView errorView,
                               View overlay, Guideline startGuideline, Guideline endGuideline, ProgressBar progressBar, MangaInfoRecyclerView mangaInfoList) {
        // Four local field slots are reserved in the base binding.
        super(bindingComponent, root, 4);
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.overlay = overlay;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar = progressBar;
        this.mangaInfoList = mangaInfoList;
    }

    public abstract void setPosition(MutableLiveData<Integer> position);

    public abstract void setTitle(MutableLiveData<String> title);

    public abstract void setLoading(MutableLiveData<Boolean> loading);

    public abstract void setEmpty(MutableLiveData<Boolean> empty);
}
