package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

/**
 * Row holder for a thin divider; nothing is bound to it.
 */
public final class DividerViewHolder2 extends GenericViewHolder {

    public DividerViewHolder2(View view) {
        super(view);
    }

    @Override
    public final void bindData(Object data) {
        // A divider has nothing to bind.
    }

    public static final class DividerViewHolderFactory extends SectionViewFactory {

        @Override
        public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.include_divider, parent, false);
            return new DividerViewHolder2(view);
        }

        public DividerViewHolderFactory() {
            super(0);
            final Resources resources = AppComponentHolder.instance.appComponent.getContext().getResources();
            // One dp is scaled by the density and rounded to the nearest pixel, so a density of
            // 0.75 gives 1 pixel and 2.75 gives 3.
            height = (int) (1 * resources.getDisplayMetrics().density + 0.5f);
        }
    }

    /**
     * Divider row entry; it carries no payload.
     */
    public static final class DividerData extends ItemWrapper {

        public DividerData() {
            super(true, 7, null);
        }
    }
}
