package zalsavel;

import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens._shared.select_source.SourceInfoActivity;
import com.zalsavel.mangarock.android.screens._shared.select_source.adapter.SourceTextViewHolder;

/**
 * Info button of a source row: opens the source's description for the row's current item.
 */
public final class TextInfoClickListener implements View.OnClickListener {
    private final SourceTextViewHolder holder;
    private final View itemView;

    private TextInfoClickListener(SourceTextViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    public static View.OnClickListener create(SourceTextViewHolder holder, View itemView) {
        return new TextInfoClickListener(holder, itemView);
    }

    @Override
    public final void onClick(View view) {
        SourceItem item = this.holder.item;
        Intent intent = new Intent(this.itemView.getContext(), SourceInfoActivity.class);
        intent.putExtra("source-id", item.sourceId);
        intent.putExtra("source-name", item.name);
        this.itemView.getContext().startActivity(intent);
    }
}
