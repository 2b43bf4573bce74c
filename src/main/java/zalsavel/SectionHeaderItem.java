package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * Section title row of the manga info page: a title, an optional view-all button with its
 * listener, and a bottom margin.
 */
public abstract class SectionHeaderItem extends EpoxyModelWithHolder<SectionHeaderItem.SectionHeaderHolder> {
    String title;
    private boolean showViewAll;
    private View.OnClickListener viewAllListener;
    private int bottomMargin;

    public final boolean getShowViewAll() {
        return showViewAll;
    }

    public final void setShowViewAll(boolean showViewAll) {
        this.showViewAll = showViewAll;
    }

    public final View.OnClickListener getViewAllListener() {
        return viewAllListener;
    }

    public final void setViewAllListener(View.OnClickListener viewAllListener) {
        this.viewAllListener = viewAllListener;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public final void bindHolder(SectionHeaderHolder holder) {
        holder.txtTitle.setText(title);
        holder.btnViewAll.setVisibility(showViewAll ? View.VISIBLE : View.GONE);
        holder.btnViewAll.setOnClickListener(viewAllListener);
        ViewGroup.LayoutParams params = holder.root.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            holder.root.setLayoutParams(params);
        }
    }

    public static final class SectionHeaderHolder extends EpoxyHolder {
        View root;
        TextView txtTitle;
        View btnViewAll;

        @Override
        protected void bindView(View itemView) {
            root = itemView;
            txtTitle = itemView.findViewById(R.id.txtTitle);
            btnViewAll = itemView.findViewById(R.id.btnViewAll);
        }
    }
}
