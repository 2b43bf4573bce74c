package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;

/**
 * The "More info" row of the manga info page: a title and a click listener; while the sections
 * load, the row follows the given visibility state (loading, shown, failed).
 */
public abstract class MoreButtonItem extends DataBindingEpoxyModel {
    private final MangaInfoFragment fragment;
    private final MutableLiveData<VisibilityState> state;
    String title;
    View.OnClickListener clickListener;
    private boolean visible;

    public MoreButtonItem(MangaInfoFragment fragment, MutableLiveData<VisibilityState> state) {
        this.fragment = fragment;
        this.state = state;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        LoadingBinding loadingBinding = (LoadingBinding) binding;
        loadingBinding.messageView.setText(title);
        loadingBinding.getRoot().setOnClickListener(clickListener);
        loadingBinding.setState(state);
        loadingBinding.setLifecycleOwner(fragment);
    }

    public void bindHolder(DataBindingHolder holder) {
        super.bind(holder);
    }
}
