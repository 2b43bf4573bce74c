/*
 * RecyclerView holder whose item view is the binding's mCardInfo; it keeps the binding so the
 * section card can be updated later.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class DownloadSectionViewHolder extends RecyclerView.ViewHolder {
    public DownloadCardInfoBinding binding;
    public DownloadSectionViewHolder(DownloadCardInfoBinding binding) {
        super(binding.mCardInfo);
        this.binding = binding;
    }
}
