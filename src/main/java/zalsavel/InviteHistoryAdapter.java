/*
 * RecyclerView adapter for a list of RockTransaction rows. Each bind reads a theme color and
 * builds the description from the transaction's subType, with invite rows treated apart from all
 * others. It then shows how long ago the transaction's updatedAt timestamp was. The list and
 * context come in through the constructor and are read on every bind.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class InviteHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference, and its size is the item count.
     */
    private List<RockTransaction> transactions;
    private Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InviteHistoryHolder holder = (InviteHistoryHolder) viewHolder;
        RockTransaction transaction = this.transactions.get(position);
        int amount = transaction.amount.intValue();
        // The styled attribute array is obtained on every bind and recycled right after the color
        // is read.
        TypedArray array = this.context.obtainStyledAttributes(R.styleable.MRStyle);
        // Falls back to focus_light when the theme lacks the attribute. For example, opaque
        // 0xFF112233 gives the hex "ff112233", and the next step cuts it to "112233".
        int color = array.getColor(R.styleable.MRStyle_mr_style_17, ContextCompat.getColor(this.context, R.color.focus_light));
        array.recycle();
        // Color as RRGGBB hex, without the alpha byte
        String colorHex = Integer.toHexString(color).substring(2);
        // A String switch calls hashCode, so a null subType throws NullPointerException, and any
        // value other than "inviteFriend" takes the default branch.
        switch (transaction.extra.subType) {
            case "inviteFriend": {
                // A recycled holder may come from another row, so the check mark and the blank
                // avatar of an invite row are set again here.
                holder.mImageViewCheck.setVisibility(View.VISIBLE);
                holder.mAvatar.setImageDrawable(null);
                // invite_friends_signed_up gets four format arguments: the color hex, an empty
                // string, the color hex again and the amount. Html.fromHtml then renders the
                // result as styled text.
                Spanned description = Html.fromHtml(this.context.getString(R.string.invite_friends_signed_up, new Object[]{colorHex, "", colorHex, amount}));
                holder.mTextDes.setText(description);
                break;
            }
            default: {
                // Only rows that are not invites hide the check mark and show the
                // placeholder avatar.
                holder.mImageViewCheck.setVisibility(View.GONE);
                holder.mAvatar.setOnNoAvatar();
                // This text gets the color hex and the amount and is set as a plain String,
                // without Html.fromHtml.
                String description = this.context.getString(R.string.invite_friends_you_earned, new Object[]{colorHex, amount});
                holder.mTextDes.setText(description);
                break;
            }
        }

        // The Z is a quoted literal, so the zone is set to UTC to make the parsed time UTC rather
        // than device local time. A new formatter is made per bind.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // If parsing throws, this stays 0, and the age computed below becomes the whole current
        // epoch time in seconds.
        long updatedAt = 0L;
        try {
            updatedAt = format.parse(transaction.updatedAt).getTime();
        } catch (Exception e) {
        }
        // Age in seconds. For example, an update 90000 ms ago gives 90000 / 1000 = 90.
        String date = RelativeDateFormatter.formatRelativeDate(this.context, (System.currentTimeMillis() - updatedAt) / 1000L);
        holder.mTextDate.setText(date);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.v3_item_invite_history_holder, parent, false);
        return new InviteHistoryHolder(view);
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show up on the next bind.
     */
    public InviteHistoryAdapter(Context context, List<RockTransaction> transactions) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Follows the held list's current size, so RecyclerView must be told of any change to it.
        return this.transactions.size();
    }
}
