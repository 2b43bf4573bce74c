package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * The stats row of the manga info page: the rank and the read count.
 */
public abstract class StatsItem extends EpoxyModelWithHolder<StatsItem.StatsHolder> {
    private Integer rank;
    private Long readCount;

    public final Integer getRank() {
        return rank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final Long getReadCount() {
        return readCount;
    }

    public final void setReadCount(Long readCount) {
        this.readCount = readCount;
    }

    @Override
    protected StatsHolder createNewHolder() {
        return new StatsHolder();
    }

    @Override
    public void bind(StatsHolder holder) {
        holder.txtRank.setText(rank == null ? "" : String.valueOf(rank));
        holder.txtReadCount.setText(readCount == null ? "" : String.valueOf(readCount));
    }

    public static final class StatsHolder extends EpoxyHolder {
        TextView txtRank;
        TextView txtReadCount;

        @Override
        protected void bindView(View itemView) {
            txtRank = itemView.findViewById(R.id.tvTitle);
            txtReadCount = itemView.findViewById(R.id.tvSubTitle);
        }
    }
}
