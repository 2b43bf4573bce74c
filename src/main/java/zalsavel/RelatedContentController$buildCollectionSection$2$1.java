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
final class RelatedContentController$buildCollectionSection$2$1 implements View.OnClickListener {
    final MangaCollection val$collection;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildCollectionSection$2$1(MangaCollection collection, RelatedContentController owner, EpoxyController controller) {
        val$collection = collection;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = val$owner.fragment;
        Context context = view.getContext();
        MangaCollection collection = val$collection;
        // Started directly from the fragment, not through startMangaInfoActivity, so no request
        // code is involved.
        fragment.startActivity(CollectionDetailActivity.newIntent(context, null, collection.getOid(), "manga_info", false));
    }
}
