/*
 * A thumbnail cell that stacks its inflated views vertically and loads the cover through Glide. A
 * spinner shows while the cover loads, and a lazily inflated no-image placeholder appears when the
 * URL is empty or the load fails. The download progress bar, badge text and selection control each
 * live in a ViewStub, are inflated the first time they are needed, and afterwards are only toggled
 * between VISIBLE and GONE. Selection drawing combines selectionType with the stored checked flag,
 * and setSelectionType redraws with the current flag. Clicks go to one ItemClickListener together
 * with the data object from setData.
 */
package com.zalsavel.mangarock.android.common_ui.manga;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.common_ui.R;

import java.lang.ref.WeakReference;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import zalsavel.ItemClickListener;
import zalsavel.MangaThumbClickListener;
import com.bumptech.glide.request.RequestListener;

public class MangaThumbItem extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so setImageUrl can call Glide.with on it, which ties the image request to this
     * context's lifecycle.
     */
    Context context;
    TextView title;
    TextView subtitle;
    ImageView image;
    ImageView cellControl;
    ProgressBar downloadProgress;
    View noImage;
    public View moreButton;
    ProgressBar loadingBar;
    ItemClickListener customClickListener;
    Object data;
    View imageWrapper;
    /**
     * These hold the last values passed to the setters; only imageUrl is read back, in
     * setImageUrl.
     */
    String titleText, subtitleText;
    String imageUrl;

    /**
     * Chooses which progress drawable setDownloadProgressType puts on the download bar.
     */
    public enum DownloadProgressType {
        DOWNLOADING,
        QUEUING
    }
    /**
     * Picks the icon and colour of the unchecked control; in DELETE mode, setChecked(true) is also
     * ignored.
     */
    public enum SelectionType {
        EDIT, ADD, DELETE
    }
    /**
     * Starts in EDIT mode and unchecked; checked records the last state that was applied, so
     * setSelectionType can redraw it.
     */
    private SelectionType selectionType = SelectionType.EDIT;
    private boolean checked = false;
    private int dangerColor;
    private int primaryColor;
    private int overlayColor;
    /**
     * Stays null until a badge method inflates its stub.
     */
    public TextView badgeText;

    public MangaThumbItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public MangaThumbItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MangaThumbItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(VERTICAL);
        inflate(context, R.layout.merge_manga_thumb_item, this);
        imageWrapper = findViewById(R.id.image_wrapper);
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        moreButton = findViewById(R.id.btn_more);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        moreButton.setOnClickListener(new MangaThumbClickListener(this));
        setOnClickListener(this);
        // With the one-argument constructor attrs is null, so both colours fall back to the
        // resource defaults; for example, primaryColor becomes primary_light_mr. The TypedArray
        // must be recycled after reading.
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.MRStyle);
        primaryColor = attr.getColor(R.styleable.MRStyle_color_Primary, ContextCompat.getColor(getContext(), R.color.primary_light_mr));
        dangerColor = attr.getColor(R.styleable.MRStyle_color_Danger, ContextCompat.getColor(getContext(), R.color.danger_light));
        attr.recycle();
        // The overlay colour is fixed and cannot be styled.
        overlayColor = ContextCompat.getColor(getContext(), R.color.black_54p);
    }

    /**
     * Reads the item's current listener and data; does nothing while no listener is set.
     */
    public static void performMoreClick(MangaThumbItem item) {
        if (item.customClickListener != null) {
            item.customClickListener.onItemClick(item.moreButton, item.data);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // With no URL, no request is started and a pending one is cleared. The placeholder shows
        // at once and the spinner is hidden.
        if (TextUtils.isEmpty(this.imageUrl)) {
            Glide.clear(this.image);
            // After inflation the stub is gone, so noImage is inflated only on the first empty URL
            // or failure.
            if (noImage == null) {
                ViewStub vs = (ViewStub) findViewById(R.id.stub_no_image);
                if (vs != null) {
                    View view = vs.inflate();
                    this.noImage = view.findViewById(R.id.no_image);
                }
            }
            this.noImage.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(GONE);
        } else {
            // Hides a placeholder left from an earlier empty URL or failed load, and shows the
            // spinner until ImageLoadListener hides it.
            if (this.noImage != null) {
                this.noImage.setVisibility(GONE);
            }
            loadingBar.setVisibility(VISIBLE);
            RequestManager requestManager = Glide.with(context);
            // The request centre-crops into image. On failure Glide shows broken_thumbnail_large,
            // and the listener also shows the placeholder.
            String url = this.imageUrl;
            ((DrawableTypeRequest) requestManager.from(String.class).load(url)).centerCrop().listener(new ImageLoadListener(this))
                    .error(R.drawable.broken_thumbnail_large).into(this.image);
        }
    }

    public void setTitle(String title) {
        this.titleText = title;
        this.title.setText(title);
    }

    public void setSubtitle(String subtitle){
        this.subtitleText = subtitle;
        this.subtitle.setText(subtitle);
    }

    /**
     * Inflates the bar on first use. Visibility is set on the bar's parent, so the bar and
     * anything else in that container show and hide together.
     */
    private void showDownloadProgress() {
        if (downloadProgress == null) {
            ViewStub downloadProgressStub = (ViewStub) findViewById(R.id.stub_progress_download);
            View downloadView = downloadProgressStub.inflate();
            downloadProgress = (ProgressBar) downloadView.findViewById(R.id.manga_progress_download);
        }
        ((View)downloadProgress.getParent()).setVisibility(VISIBLE);
    }

    /**
     * Hiding before anything has been inflated does nothing and does not inflate.
     */
    public void setDownloadProgressVisibility(boolean visible) {
        if (visible) {
            showDownloadProgress();
        } else if (downloadProgress != null) {
            ((View)downloadProgress.getParent()).setVisibility(GONE);
        }
    }

    /**
     * Negative values are ignored, and so is any call made before the bar exists; for example,
     * setDownloadProgress(40) on a fresh cell changes nothing until
     * setDownloadProgressVisibility(true) or setDownloadProgressType has run.
     */
    public void setDownloadProgress(int percent) {
        if (percent >= 0 && downloadProgress != null) {
            downloadProgress.setProgress(percent);
        }
    }

    /**
     * A non-null type shows the bar and swaps in its drawable. Null hides the bar exactly as
     * setDownloadProgressVisibility(false) does.
     */
    public void setDownloadProgressType(DownloadProgressType downloadProgressType) {
        if (downloadProgressType != null) {
            showDownloadProgress();
            switch (downloadProgressType) {
                case DOWNLOADING:
                    downloadProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_manga_progress_downloading));
                    break;
                case QUEUING:
                    downloadProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_manga_progress_queuing));
                    break;
            }
        } else {
            if (downloadProgress != null) {
                ((View)downloadProgress.getParent()).setVisibility(GONE);
            }
        }
    }

    /**
     * Inflates the badge if needed and sets its text, but does not change its visibility.
     */
    public void setBadgeText(String badgeText) {
        if (this.badgeText == null) {
            ViewStub badgeStub = (ViewStub) findViewById(R.id.stub_txt_badge_number);
            this.badgeText = (TextView) badgeStub.inflate().findViewById(R.id.txt_badge_number);
        }
        this.badgeText.setText(badgeText);
    }

    /**
     * When visible is true this does the same as showBadge; hiding never inflates.
     */
    public void setBadgeVisibility(boolean visible) {
        if (visible) {
            if (this.badgeText == null) {
                ViewStub badgeStub = (ViewStub) findViewById(R.id.stub_txt_badge_number);
                this.badgeText = (TextView) badgeStub.inflate().findViewById(R.id.txt_badge_number);
            }
            this.badgeText.setVisibility(VISIBLE);
        } else {
            if (this.badgeText != null) {
                this.badgeText.setVisibility(GONE);
            }
        }
    }

    public final void showBadge() {
        if (this.badgeText == null) {
            ViewStub badgeStub = (ViewStub) findViewById(R.id.stub_txt_badge_number);
            this.badgeText = (TextView) badgeStub.inflate().findViewById(R.id.txt_badge_number);
        }
        this.badgeText.setVisibility(VISIBLE);
    }

    /**
     * On a later call the stub is already gone and findViewById returns null, so cellControl keeps
     * its value. Callers check for null first.
     */
    private void inflateCellControl() {
        ViewStub cellControlStub = (ViewStub) findViewById(R.id.stub_cell_control);
        if (cellControlStub != null) {
            cellControl = (ImageView) cellControlStub.inflate().findViewById(R.id.img_cell_control);
        }
    }

    public void setSelectionVisible(boolean visible) {
        if (visible) {
            if (cellControl == null) {
                inflateCellControl();
            }
            cellControl.setVisibility(VISIBLE);
        } else {
            if (cellControl != null) {
                cellControl.setVisibility(GONE);
            }
        }
    }

    /**
     * A null value changes nothing. The first non-null call inflates the control and shows it.
     * Later calls leave visibility alone, so a control hidden with setSelectionVisible(false)
     * stays hidden.
     */
    public void setChecked(Boolean checked) {
        if (checked != null) {
            if (cellControl == null) {
                if (cellControl == null) {
                    inflateCellControl();
                }
                cellControl.setVisibility(VISIBLE);
            }
            // With checked true in DELETE mode, neither the icon nor the stored flag changes. In
            // ADD or EDIT mode it shows the selected icon on primaryColor.
            if (checked) {
                if (this.selectionType != SelectionType.DELETE) {
                    applyCellControl(R.drawable.vector_ic_cell_control_selected, primaryColor);
                    this.checked = true;
                } // checking has no effect in delete mode
            } else {
                // Unchecked looks differ by mode: ADD shows the add icon on the overlay colour,
                // EDIT shows no icon on the overlay colour, and DELETE shows the delete icon on
                // dangerColor.
                switch (this.selectionType) {
                    case ADD:
                        applyCellControl(R.drawable.vector_ic_cell_control_add, overlayColor);
                        this.checked = false;
                        break;
                    case EDIT:
                        applyCellControl(-1, overlayColor);
                        this.checked = false;
                        break;
                    case DELETE:
                        applyCellControl(R.drawable.vector_ic_cell_control_delete, dangerColor);
                        this.checked = false;
                        break;
                    default:
                        applyCellControl(-1, overlayColor);
                        this.checked = false;
                }
            }
        }
    }

    /**
     * Redraws from the stored flag. For example, with checked false, switching EDIT to ADD makes
     * setChecked(false) draw the add icon on the overlay colour.
     */
    public void setSelectionType(SelectionType selectionType) {
        this.selectionType = selectionType;
        setChecked(checked);
    }

    /**
     * A drawable of -1 means no icon, so the image is cleared and only the background colour is
     * shown.
     */
    private void applyCellControl(int drawable, int bgColor) {
        if (cellControl == null) {
            inflateCellControl();
        }
        if (drawable != -1) {
            cellControl.setImageDrawable(ContextCompat.getDrawable(getContext(), drawable));
        } else {
            cellControl.setImageDrawable(null);
        }
        setCellControlColor(bgColor);
    }

    /**
     * mutate() gives this view its own drawable state, so recolouring does not spread to other
     * views that share the same background resource. Background types other than these three keep
     * their colour.
     */
    private void setCellControlColor(int color) {
        Drawable shapeBg = cellControl.getBackground() != null ? cellControl.getBackground().mutate() : null;
        if (shapeBg instanceof ShapeDrawable) {
            ((ShapeDrawable) shapeBg).getPaint().setColor(color);
        } else if (shapeBg instanceof GradientDrawable) {
            ((GradientDrawable) shapeBg).setColor(color);
        } else if (shapeBg instanceof ColorDrawable) {
            ((ColorDrawable) shapeBg).setColor(color);
        }
    }

    public void setButtonMoreVisible(boolean visible) {
        if (visible) {
            moreButton.setVisibility(VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOnCustomClickListener(ItemClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    /**
     * Any tap on the cell calls onItemLongClick and passes the image view, not the cell, as the
     * view argument.
     */
    @Override
    public void onClick(View v) {
        if (this.customClickListener != null) {
            this.customClickListener.onItemLongClick(image, this.data);
        }
    }

    // Glide Image loading callback
    static final class ImageLoadListener implements RequestListener {

        /**
         * A weak reference lets a pending Glide request finish without keeping a detached cell
         * alive; both callbacks do nothing once it is cleared.
         */
        WeakReference<MangaThumbItem> itemRef;

        public ImageLoadListener(MangaThumbItem itemView) {
            this.itemRef = new WeakReference<>(itemView);
        }

        /**
         * Returning false leaves Glide's own failure handling in place, which sets the error
         * drawable into the target.
         */
        @Override
        public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            //show the no-image view and stop loading animation
            if (itemRef.get() != null) {
                MangaThumbItem item = itemRef.get();
                if (item.noImage == null) {
                    ViewStub vs = (ViewStub) item.findViewById(R.id.stub_no_image);
                    if (vs != null) {
                        View view = vs.inflate();
                        item.noImage = view.findViewById(R.id.no_image);
                    }
                }
                if (item.noImage != null) {
                    item.noImage.setVisibility(View.VISIBLE);
                }
                item.loadingBar.setVisibility(GONE);
            }

            return false;
        }

        /**
         * Returning false lets Glide put the loaded image into the target as usual; this callback
         * only hides the placeholder and spinner.
         */
        @Override
        public final boolean onResourceReady(Object model, Object resource, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
            //Stop loading animation
            if (itemRef.get() != null) {
                if (itemRef.get().noImage != null) {
                    itemRef.get().noImage.setVisibility(GONE);
                }
                itemRef.get().loadingBar.setVisibility(GONE);
            }

            return false;
        }
    }
}
