/*
 * Builds and shows the app's themed AlertDialogs and one shared progress HUD. Most methods set up
 * an AlertDialog.Builder with the MRAlertDialogFollowTheme style and show it at once. The confirm
 * dialogs then turn their destructive button red, which can only be done after show. The sort
 * dialogs inflate a layout of radio rows, tag each row with an integer sort code and give one
 * click listener to all rows; its delayed step calls SortOrderListener only when the code changed.
 * The progress HUD is tracked through a static weak reference that showProgressDialog,
 * isProgressDialogShowing and dismissProgressDialog share.
 */
package zalsavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class DialogHelper {
    /**
     * Weak reference to the last HudDialog shown by showProgressDialog. Because it is weak, the
     * static field does not keep that dialog or its activity reachable. dismissProgressDialog sets
     * it to null, which is why every reader checks for null first.
     */
    private static WeakReference<HudDialog> progressDialogRef = new WeakReference<HudDialog>(null);

    /**
     * Returns an unshown builder with the shared theme, so callers can add their own buttons and
     * content.
     */
    public static AlertDialog.Builder createThemedBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
    }

    public static void showDeleteConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        showWarningDialog(context, R.string.common_Warning, R.string.common_Delete_confirm_message, R.string.common_Delete, onClickListener);
    }

    /**
     * title, message and positiveButtonTitle are string resource ids, resolved through the
     * builder's themed context. Cancel has no listener, so it only closes the dialog.
     */
    public static void showWarningDialog(Context context, int title, int message, int positiveButtonTitle, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(builder.getContext().getText(title));
        builder.setMessage(builder.getContext().getText(message));
        builder.setPositiveButton(builder.getContext().getText(positiveButtonTitle), onClickListener);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The color is applied after show() because AlertDialog creates its buttons only once
        // shown. getButton can still return null, hence the check.
        int color = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }
    }

    /**
     * Same layout as showWarningDialog, but it takes ready text instead of resource ids, so
     * callers can format the title, message and button label themselves.
     */
    public static void showCustomConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence button, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button, onClickListener);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        int color = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }
    }

    /**
     * Clear is on the negative button and Cancel on the positive one. So BUTTON_NEGATIVE is the
     * one colored red below, and onClickListener runs only for Clear.
     */
    public static void showClearAllSearchesDialog(Context context, int title, int message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setMessage(builder.getContext().getText(R.string.catalog_searches_clear_all_message));
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Clear), onClickListener);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Cancel), null);
        AlertDialog dialog = builder.create();
        // requestFeature must run before the window's content is set, and that happens during
        // show(), so the no-title flag is requested between create() and show().
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        int color = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView clearButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (clearButton != null) {
            clearButton.setTextColor(color);
        }
    }

    /**
     * Log in goes to DialogDismissListener6, and Cancel goes to ConfirmDialogListener built with
     * finishOnCancel false. Back-press cancel is also allowed.
     */
    public static void showSignInRequiredDialog(Activity context, boolean reason, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(builder.getContext().getText(R.string.dialog_required_sign_in_title));
        builder.setMessage(builder.getContext().getText(R.string.dialog_required_sign_in_purchase_message));
        DialogInterface.OnClickListener onClickListener = new DialogDismissListener6(context);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Log_in), onClickListener);
        boolean finishOnCancel = false;
        DialogInterface.OnClickListener cancelListener = new ConfirmDialogListener(finishOnCancel, context);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), cancelListener);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Keeps at most one tracked HUD. If the tracked one is still showing for the same activity
     * instance, only its message text changes, and cancellable and onDismissListener stay as first
     * set. Otherwise a new HudDialog is created, tracked and shown. Example: two calls from one
     * activity, first with "Loading" and then with "Saving", leave one HUD reading "Saving". Being
     * synchronized on the class, two concurrent calls cannot both create one.
     */
    public static synchronized Dialog showProgressDialog(Activity context, CharSequence message, boolean cancellable, DialogInterface.OnDismissListener onDismissListener) {
        HudDialog dialog = null;

        if (progressDialogRef != null) {
            dialog = progressDialogRef.get();
        }

        // The activity is compared by identity. When messageView is null, the new message is not
        // applied.
        if (dialog != null && dialog.isShowing() && dialog.context == context) {
            if (dialog.messageView != null) {
                dialog.messageView.setText(message);
            }
        } else {
            dialog = new HudDialog(context);
            progressDialogRef = new WeakReference<HudDialog>(dialog);
            dialog.showProgress = true;
            dialog.message = message;

            dialog.setCancelable(cancellable);
            dialog.setOnDismissListener(onDismissListener);

            // Exceptions from show() are swallowed, so the dialog is still tracked and returned to
            // the caller.
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }

        return dialog;
    }

    /**
     * True only while a tracked HUD exists and reports isShowing. It is false once
     * dismissProgressDialog has cleared the reference or the dialog has been collected.
     */
    public static boolean isProgressDialogShowing() {
        HudDialog dialog = null;

        if (progressDialogRef != null) {
            dialog = progressDialogRef.get();
        }

        return dialog != null && dialog.isShowing();
    }

    public static void dismissProgressDialog() {
        HudDialog dialog = null;

        if (progressDialogRef != null) {
            dialog = progressDialogRef.get();
        }

        if (dialog != null && dialog.isShowing()) {
            // A failing dismiss is printed and ignored, so the reference below is still cleared.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared even when nothing was showing, so the next showProgressDialog always builds a
        // fresh HUD.
        progressDialogRef = null;
    }

    /**
     * Shows the fixed purchase-successful message with no title. The dialog is not cancelable, so
     * it closes only through OK, which also runs listener.
     */
    public static void showPurchaseSuccessDialog(Context context, int title, int message, boolean readMore, DialogInterface.OnClickListener listener) {
        showMessageDialog(context, null, context.getString(R.string.purchase_successful_message), false, listener);
    }

    public static void showInfoDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message, true, null);
    }

    /**
     * Shared body of the info dialogs: an info icon, one OK button wired to listener and a
     * caller-chosen cancelable flag. A null title leaves the dialog untitled.
     */
    private static void showMessageDialog(Context context, String title, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), listener);
        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * Ids of 0 or below mean none. For example, titleRes 0 with a valid messageRes gives an
     * untitled dialog with that message. The dialog is already shown when it is returned.
     */
    public static AlertDialog createAlertDialog(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener listener) {
        String title = titleRes > 0 ? context.getString(titleRes) : null;
        String message = messageRes > 0 ? context.getString(messageRes) : null;
        return createErrorDialog(context, title, message, listener);
    }

    /**
     * Shows an error-style dialog whose OK button only closes it. The shown dialog is not
     * returned.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        createErrorDialog(context, title, message, null);
    }

    /**
     * Sort codes here are 1 name, 0 rank, 2 time and -1 default. options decides which rows are
     * visible, and selectedSort decides which row starts checked. Example: with options {0, 1} and
     * selectedSort 0, the name and rank rows show with rank checked. Tapping name posts a
     * SortSelectRunnable with tag 1, which 600 ms later calls listener.onSortOrderChanged(1) and
     * dismisses the dialog.
     */
    public static void showSortByDialog(Context context, Collection<Integer> options, int selectedSort, SortOrderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setCustomTitle(title);
        builder.setView(view);
        // The inflated view is passed in directly, so no layout id is given.
        // The dialog has no buttons, so it closes only through a row click or cancel. It is shown
        // first because the click listener needs the dialog instance.
        AlertDialog alertDialog = builder.show();
        RadioButton alphabetSort = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton popularSort = (RadioButton) view.findViewById(R.id.sort_by_rank);
        RadioButton trendingSort = (RadioButton) view.findViewById(R.id.sort_by_time);
        RadioButton defaultSort = (RadioButton) view.findViewById(R.id.sort_by_default);
        View.OnClickListener sortListener = new SortClickListener(view, selectedSort, listener, alertDialog);
        // Rows whose code is missing from options are GONE rather than INVISIBLE, so they take no
        // space.
        alphabetSort.setVisibility(options.contains(1) ? View.VISIBLE : View.GONE);
        popularSort.setVisibility(options.contains(0) ? View.VISIBLE : View.GONE);
        trendingSort.setVisibility(options.contains(2) ? View.VISIBLE : View.GONE);
        defaultSort.setVisibility(options.contains(-1) ? View.VISIBLE : View.GONE);
        alphabetSort.setChecked(selectedSort == 1);
        popularSort.setChecked(selectedSort == 0);
        trendingSort.setChecked(selectedSort == 2);
        defaultSort.setChecked(selectedSort == -1);
        // The tags are boxed Integers that the click listener unboxes to learn the chosen code.
        // They must match the codes tested above.
        alphabetSort.setTag(1);
        popularSort.setTag(0);
        trendingSort.setTag(2);
        defaultSort.setTag(-1);
        alphabetSort.setOnClickListener(sortListener);
        popularSort.setOnClickListener(sortListener);
        trendingSort.setOnClickListener(sortListener);
        defaultSort.setOnClickListener(sortListener);
    }

    /**
     * Same flow for downloads, with codes 2 last modified, 0 name and 1 last read, handled by
     * DownloadSortClickListener. A selectedSort outside these codes leaves every row unchecked.
     */
    public static void showDownloadSortByDialog(Context context, Collection<Integer> options, int selectedSort, SortOrderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_download_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setCustomTitle(title);
        builder.setView(view);
        AlertDialog alertDialog = builder.show();
        RadioButton byLastModified = (RadioButton) view.findViewById(R.id.sort_by_last_modified);
        RadioButton byName = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton byLastRead = (RadioButton) view.findViewById(R.id.sort_by_last_read);
        View.OnClickListener sortListener = new DownloadSortClickListener(view, selectedSort, listener, alertDialog);
        byLastModified.setVisibility(options.contains(2) ? View.VISIBLE : View.GONE);
        byName.setVisibility(options.contains(0) ? View.VISIBLE : View.GONE);
        byLastRead.setVisibility(options.contains(1) ? View.VISIBLE : View.GONE);
        byLastModified.setChecked(selectedSort == 2);
        byName.setChecked(selectedSort == 0);
        byLastRead.setChecked(selectedSort == 1);
        byLastModified.setTag(2);
        byName.setTag(0);
        byLastRead.setTag(1);
        byLastModified.setOnClickListener(sortListener);
        byName.setOnClickListener(sortListener);
        byLastRead.setOnClickListener(sortListener);
    }

    /**
     * Same flow for favorites, with code 0 for the sort_by_name row, 2 for the sort_by_time row
     * and 3 for the sort_by_latest_update row. The locals popularSort and trendingSort hold the
     * latter two rows.
     */
    public static void showFavoriteSortByDialog(Context context, Collection<Integer> options, int selectedSort, SortOrderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_favorite_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setCustomTitle(title);
        builder.setView(view);
        AlertDialog alertDialog = builder.show();
        RadioButton alphabetSort = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton popularSort = (RadioButton) view.findViewById(R.id.sort_by_time);
        RadioButton trendingSort = (RadioButton) view.findViewById(R.id.sort_by_latest_update);
        View.OnClickListener sortListener = new FavoriteSortClickListener(view, selectedSort, listener, alertDialog);
        alphabetSort.setVisibility(options.contains(0) ? View.VISIBLE : View.GONE);
        popularSort.setVisibility(options.contains(2) ? View.VISIBLE : View.GONE);
        trendingSort.setVisibility(options.contains(3) ? View.VISIBLE : View.GONE);
        alphabetSort.setChecked(selectedSort == 0);
        popularSort.setChecked(selectedSort == 2);
        trendingSort.setChecked(selectedSort == 3);
        alphabetSort.setTag(0);
        popularSort.setTag(2);
        trendingSort.setTag(3);
        alphabetSort.setOnClickListener(sortListener);
        popularSort.setOnClickListener(sortListener);
        trendingSort.setOnClickListener(sortListener);
    }

    /**
     * Chapter order has no options filter. Both rows always show, 1 ascending and 2 descending,
     * and ChapterSortClickListener handles the taps.
     */
    public static void showChapterSortByDialog(Context context, int selectedSort, SortOrderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_chapter_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setCustomTitle(title);
        builder.setView(view);
        AlertDialog alertDialog = builder.show();
        RadioButton asc = (RadioButton) view.findViewById(R.id.ascending);
        RadioButton desc = (RadioButton) view.findViewById(R.id.descending);
        View.OnClickListener sortListener = new ChapterSortClickListener(view, selectedSort, listener, alertDialog);
        asc.setChecked(selectedSort == 1);
        desc.setChecked(selectedSort == 2);
        asc.setTag(1);
        desc.setTag(2);
        asc.setOnClickListener(sortListener);
        desc.setOnClickListener(sortListener);
    }

    /**
     * OK has no listener, so it only closes the dialog.
     */
    public static void showContentNotAvailableDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(builder.getContext().getText(R.string.dialog_content_not_available_title));
        builder.setMessage(builder.getContext().getText(R.string.dialog_content_not_available_message));
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
        builder.show();
    }

    /**
     * Backs both alert helpers: an alert icon, OK wired to listener, then the dialog is shown and
     * returned. A null title or message is simply left out.
     */
    private static AlertDialog createErrorDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), listener);
        return builder.show();
    }

    /**
     * Not cancelable, so the user must answer. Yes only dismisses, while No goes to
     * ContextMessageClickListener with the caller's message.
     */
    public static void showRateAppDialog(final Context context, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
        builder.setTitle(builder.getContext().getText(R.string.enjoying_manga_rock_title));
        builder.setCancelable(false);
        builder.setMessage(builder.getContext().getText(R.string.enjoying_manga_rock_message));
        DialogInterface.OnClickListener yesListener = (dialogInterface, which) -> dialogInterface.dismiss();
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Yes), yesListener);
        DialogInterface.OnClickListener noListener = new ContextMessageClickListener(context, message);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_No), noListener);
        builder.show();
    }

    /**
     * The three helpers below share one rule. The listener fires only when the tapped code differs
     * from the starting one, and the dialog is dismissed either way. Example: with selectedSort 2,
     * tag 2 just closes the dialog, while tag 0 first reports 0.
     */
    static void applyDownloadSortOrder(int tag, int selectedSort, SortOrderListener sortListener, Dialog dialog) {
        if (tag != selectedSort) {
            sortListener.onSortOrderChanged(tag);
        }
        dialog.dismiss();
    }

    static void applySortOrder(int tag, int selectedSort, SortOrderListener sortListener, Dialog dialog) {
        if (tag != selectedSort) {
            sortListener.onSortOrderChanged(tag);
        }
        dialog.dismiss();
    }

    static void runSortAction(int tag, int selectedSort, SortOrderListener sortListener, Dialog dialog) {
        if (tag != selectedSort) {
            sortListener.onSortOrderChanged(tag);
        }
        dialog.dismiss();
    }

    /**
     * Dismisses first, then finishes the activity only when finishOnCancel is true.
     */
    static void handleConfirmClick(boolean finishOnCancel, Activity context, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (finishOnCancel) {
            context.finish();
        }
    }

    /**
     * Opens MRCloudReactNativeActivity for a result with request code 9, so the calling activity
     * gets the outcome in onActivityResult under that code. The dialog is dismissed after the
     * launch.
     */
    static void handleDialogButton(Activity context, DialogInterface dialogInterface, int which) {
        context.startActivityForResult(new Intent(context, MRCloudReactNativeActivity.class), 9);
        dialogInterface.dismiss();
    }

    static void handleContextMessageClick(Context context, String message, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Only a No answer runs the configured action link, passing the caller's message along.
        UrlHandlerRegistry.handleUrl(context, message, null);
    }

    /**
     * Callback for the sort dialogs. On the shown code paths it receives only a code that differs
     * from the one the dialog opened with.
     */
    public interface SortOrderListener {
        void onSortOrderChanged(int newSort);
    }
}
