/*
 * Forwards each click to BaseMangaCatalogFragment.onViewClicked together with the fragment
 * captured at construction, so a static handler can act for that one instance.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaCatalogFragment;

public final class CatalogClickListener implements View.OnClickListener {
    private final BaseMangaCatalogFragment fragment;

    public CatalogClickListener(BaseMangaCatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseMangaCatalogFragment.onViewClicked(fragment, view);
    }
}
