/*
 * Small heads-up dialog that shows an optional icon, message and progress bar over a transparent,
 * untitled window. Callers set the public fields before the dialog is first shown, because
 * onCreate reads them once to build the layout. Without showProgress it schedules its own
 * dismissal after delayMillis through DismissHudRunnable; with it, the dialog stays until
 * dismissed elsewhere.
 */
package zalsavel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

public final class HudDialog extends Dialog {
    public CharSequence message;
    public Drawable icon;
    public TextView messageView;
    public boolean hideMessage = false;
    public boolean showProgress = false;
    /**
     * Used for resource lookups and by DismissHudRunnable, which casts it to Activity, so an
     * auto-dismissing dialog needs an Activity context.
     */
    public Context context;
    /**
     * Auto-dismiss delay in milliseconds; 1500 unless the second constructor sets it.
     */
    private long delayMillis = 1500L;

    public HudDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HudDialog(Context context, long delayMillis) {
        super(context);
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_hud);
        ImageView imageView = (ImageView) this.findViewById(R.id.hud_image);
        TextView messageView = this.messageView = (TextView) this.findViewById(R.id.hud_text);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.hud_progress_bar);
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // A null or empty message forces hideMessage to true, and nothing here sets it back to
        // false.
        if ((message == null) || (message.length() == 0)) {
            hideMessage = true;
        }

        messageView.setText(message);
        // Without text the icon grows to the 88dp size to fill the space; with text it shrinks to
        // 52dp.
        if (hideMessage) {
            this.messageView.setVisibility(View.GONE);
            int imageDimenPixel = context.getResources()
                    .getDimensionPixelSize(R.dimen.common_88dp);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageDimenPixel;
            layoutParams.width = imageDimenPixel;
            imageView.setLayoutParams(layoutParams);
        } else {
            this.messageView.setVisibility(View.VISIBLE);
            int imageDimenPixel = context.getResources()
                    .getDimensionPixelSize(R.dimen.common_52dp);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageDimenPixel;
            layoutParams.width = imageDimenPixel;
            imageView.setLayoutParams(layoutParams);
        }

        // The dim-behind flag added here is cleared in the other branch, so a reused dialog does not
        // keep it.
        if (showProgress) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (!this.showProgress) {
            // Posting on the container view runs the dismissal on the UI thread once delayMillis
            // has passed.
            this.findViewById(R.id.hub_container).postDelayed(
                    new DismissHudRunnable(this), this.delayMillis);
        }
    }
}
