package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * A fact row of the manga info page: a key label and its value.
 */
public abstract class TitleValueItem extends EpoxyModelWithHolder<TitleValueItem.TitleValueHolder> {
    private String key;
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public void bind(TitleValueHolder holder) {
        holder.txtKey.setText(key);
        holder.txtValue.setText(value);
    }

    public static final class TitleValueHolder extends EpoxyHolder {
        TextView txtKey;
        TextView txtValue;

        @Override
        protected void bindView(View itemView) {
            txtKey = itemView.findViewById(R.id.txtTitle);
            txtValue = itemView.findViewById(R.id.tvContent);
        }
    }
}
