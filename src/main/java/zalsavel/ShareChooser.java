package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one share sheet from a list of share items. Items whose app is not installed are left
 * out (unless the item is always shown); the first kept item's intent becomes the chooser's
 * target and the others its extra entries, in the order the items were added.
 */
public final class ShareChooser {

    private final Context context;
    public final List<ShareItem> items = new ArrayList<>();

    private ShareChooser(Context context) {
        this.context = context;
    }

    public static ShareChooser create(Context context) {
        return new ShareChooser(context);
    }

    /** Adds one item; returns this chooser, so items can be chained (the old invite screen). */
    public ShareChooser addTarget(ShareItem item) {
        items.add(item);
        return this;
    }

    public Intent build(String title) {
        PackageManager packageManager = context.getPackageManager();
        List<Intent> intents = new ArrayList<>();
        for (ShareItem item : items) {
            Intent intent = item.toIntent();
            if (item.alwaysShown || intent.resolveActivity(packageManager) != null) {
                intents.add(intent);
            }
        }
        if (intents.isEmpty()) {
            return Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain"), title);
        }
        Intent chooser = Intent.createChooser(intents.remove(0), title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        return chooser;
    }
}
