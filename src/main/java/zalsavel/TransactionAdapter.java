package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

/**
 * One row per rock transaction of the list screens: its amount and its kind (the extra's sub type,
 * else the transaction type).
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.RowHolder> {
    public final List<ProfileItem> items;

    public TransactionAdapter(List<ProfileItem> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ProfileItem item = items.get(position);
        JSONObject extra = item.getJSONObject("extra");
        String kind = extra != null && extra.has("subType") ? extra.optString("subType") : item.getString("type");
        holder.text.setText(item.getInt("amount") + " " + kind);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
