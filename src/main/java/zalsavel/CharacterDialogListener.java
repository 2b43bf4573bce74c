/*
 * Detach listener for the character list dialog: when the fragment is detached,
 * CharacterListFragment.reload runs for the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.manga_info.list_character.CharacterListFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

public final class CharacterDialogListener implements BaseDialogFragment.DetachListener {
    private final CharacterListFragment fragment;

    public CharacterDialogListener(CharacterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDetached() {
        CharacterListFragment.reload(fragment);
    }
}
