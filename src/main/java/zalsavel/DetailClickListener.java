/*
 * Opens DownloadDetailActivity for the wrapped row, passing the row's data as the "extra-info"
 * intent extra.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;

import java.io.Serializable;

final class DetailClickListener implements android.view.View.OnClickListener {

    private final ItemWrapper item;

    @Override
    public final void onClick(View view) {
        ItemWrapper wrapper = item;
        Context context = view.getContext();
        Intent intent = new Intent(context, DownloadDetailActivity.class);
        // The data must be Serializable or the cast throws; for action rows built by
        // DeleteChapterPresenter, this data is a DownloadChapterInfo.
        intent.putExtra("extra-info", (Serializable) wrapper.data);
        context.startActivity(intent);
    }

    public DetailClickListener(ItemWrapper wrapper) {
        item = wrapper;
    }
}
