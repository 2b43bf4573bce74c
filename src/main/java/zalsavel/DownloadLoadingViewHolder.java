/*
 * RecyclerView holder whose item view is the binding's mTextView; it keeps the binding for later
 * updates.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class DownloadLoadingViewHolder extends RecyclerView.ViewHolder {
    public TextViewBinding binding;
    public DownloadLoadingViewHolder(TextViewBinding binding) {
        super(binding.mTextView);
        this.binding = binding;
    }
}
