package zalsavel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

/**
 * Tap on a collection row. It opens the collection detail screen by oid with source "manga_info".
 */
final class CollectionRowClickListener implements View.OnClickListener {
    final MangaCollection collection;
    final RelatedContentController owner;
    final EpoxyController controller;

    CollectionRowClickListener(MangaCollection collection, RelatedContentController owner, EpoxyController controller) {
        this.collection = collection;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = owner.fragment;
        Context context = view.getContext();
        MangaCollection collection = this.collection;
        // Started directly from the fragment, not through startMangaInfoActivity, so no request
        // code is involved.
        fragment.startActivity(CollectionDetailActivity.newIntent(context, null, collection.getOid(), "manga_info", false));
    }
}
