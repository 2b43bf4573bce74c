package zalsavel;

import android.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.zalsavel.mangarock.android.common.lib.model.Character;

import java.util.List;

/**
 * The characters row of the manga info page: a horizontal list filled by CharacterAdapter, like
 * the authors row.
 */
public abstract class CharacterListItem extends DataBindingEpoxyModel {
    private List<? extends Character> characters;

    public final List<? extends Character> getCharacters() {
        return characters;
    }

    public final void setCharacters(List<? extends Character> characters) {
        this.characters = characters;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        RecyclerViewBindingBase recyclerBinding = (RecyclerViewBindingBase) binding;
        recyclerBinding.recyclerView.setAdapter(new CharacterAdapter(binding.getRoot().getContext(), (List<Character>) characters));
    }
}
