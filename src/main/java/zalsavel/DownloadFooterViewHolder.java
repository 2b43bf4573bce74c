/*
 * RecyclerView holder whose item view is the binding's mTextView; it keeps the binding for later
 * updates.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class DownloadFooterViewHolder extends RecyclerView.ViewHolder {
    public LabelTextBinding binding;
    public DownloadFooterViewHolder(LabelTextBinding binding) {
        super(binding.mTextView);
        this.binding = binding;
    }
}
