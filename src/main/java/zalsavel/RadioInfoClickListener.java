package zalsavel;

import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens._shared.select_source.SourceInfoActivity;
import com.zalsavel.mangarock.android.screens._shared.select_source.adapter.SourceRadioButtonViewHolder;

/**
 * Info button of a source row: opens the source's description for the row's current item.
 */
public final class RadioInfoClickListener implements View.OnClickListener {
    private final SourceRadioButtonViewHolder holder;
    private final View itemView;

    private RadioInfoClickListener(SourceRadioButtonViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    public static View.OnClickListener create(SourceRadioButtonViewHolder holder, View itemView) {
        return new RadioInfoClickListener(holder, itemView);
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
