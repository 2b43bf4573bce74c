/*
 * Shows the force-used source dialogs and checks whether a source id is listed for forced usage in
 * the server source config. Each custom-layout dialog is inflated, shown through a themed builder,
 * and only then wired to small listener classes, because those listeners need the AlertDialog
 * instance that show() returns. Buttons that proceed dismiss the dialog and run a callback.
 * onCancel callbacks run only when a dialog is cancelled by back, by an outside touch or by the
 * switch dialog's Close button, since dismiss() does not trigger cancel listeners.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class ForceUsedDialogs {

    public static boolean isSourceInForceUsedList(int id) {
        // The config is fetched on every call; it and its nabSource must be non-null, or this
        // throws.
        NabSourceHolder config = (NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class);
        if (!config.nabSource.enabled) return false;
        int[] ids = config.nabSource.forceUsageForSources;
        // A disabled config or a null or empty id list means no source is forced; otherwise a
        // linear scan runs, e.g. ids {3, 7} with id 7 gives true.
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    public static void showForceUsedWarningDialog(final BaseActivity activity, String forceUsageIcon,
                                                  CharSequence sourceName, CharSequence subTitle,
                                                  final Runnable shouldDoAction,
                                                  final Runnable continueAction,
                                                  final Runnable onCancel) {

        final View v = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_force_used_warning, null, false);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        // Custom content view without extra spacing
        builder.setView(v);
        // Cancelable, so back or an outside touch cancels the dialog and runs onCancel; the two
        // buttons dismiss instead and skip it.
        builder.setCancelable(true);
        builder.setOnCancelListener(new CancelRunListener(onCancel));
        // show() creates and returns the dialog; the views inside v are filled in afterwards
        // because the button listeners need this dialog reference.
        final AlertDialog dialog = builder.show();

        ((Thumbnail) v.findViewById(R.id.dialog_force_thumbnail)).setImageUrl(forceUsageIcon);
        ((TextView) v.findViewById(R.id.dialog_force_title)).setText(sourceName);
        ((TextView) v.findViewById(R.id.dialog_force_sub_title)).setText(subTitle);

        ((TextView) v.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new LearnMoreClickListener(activity));
        ((Button) v.findViewById(R.id.dialog_force_should_do)).setOnClickListener(new DismissAndRunShouldDoListener(dialog, shouldDoAction));
        ((Button) v.findViewById(R.id.dialog_force_continue_anyway)).setOnClickListener(new DismissAndRunContinueListener(dialog, continueAction));
    }

    public static void showForceUsedSwitchSourceDialog(final BaseActivity activity, final Runnable shouldDoAction,
                                                       final Runnable onCancel) {
        final View v = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_force_used_switch_source, null, false);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        // Custom content view without extra spacing
        builder.setView(v);
        builder.setCancelable(true);
        // Close below calls cancel(), so onCancel runs for Close, back and outside touches alike,
        // while Switch dismisses and runs only shouldDoAction.
        builder.setOnCancelListener(new SwitchSourceCancelListener(onCancel));
        final AlertDialog dialog = builder.show();

        ((TextView) v.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new OpenSourceConfigListener(activity));
        ((Button) v.findViewById(R.id.dialog_force_switch)).setOnClickListener(new DismissAndRunSwitchListener(dialog, shouldDoAction));
        ((Button) v.findViewById(R.id.dialog_force_close)).setOnClickListener(new CancelDialogListener(dialog));
    }

    public static void showForceUsedBrokenChapterDialog(BaseActivity activity, String chapterName,
                                                        final Runnable continueAction) {

        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        builder.setCancelable(true);
        builder.setTitle(builder.getContext().getText(R.string.force_used_broken_chapter_title));
        builder.setMessage(activity.getString(R.string.force_used_broken_chapter_message, chapterName));
        // A null listener still closes the dialog, as AlertDialog buttons do by default; no cancel
        // listener is set, so cancelling runs nothing.
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), new DismissAndRunAlertListener(continueAction));

        builder.show();
    }

    /**
     * contation is a string resource id formatted with count and total, then rendered as HTML.
     * images needs at least one entry, and at least min(total, 3) entries.
     */
    public static void showForceUsedMigrateDialog(final BaseActivity activity, String[] images, int contation,
                                                  int count, int total,
                                                  Runnable shouldDoAction, Runnable continueAction) {
        final View v = LayoutInflater.from(activity)
                .inflate(R.layout.v3_dialog_force_used_migrate, null, false);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        // Custom content view without extra spacing
        builder.setView(v);
        builder.setCancelable(true);
        // No cancel listener is set, so cancelling this dialog runs neither callback.
        final AlertDialog dialog = builder.show();

        ((TextView) v.findViewById(R.id.dialog_force_content)).setText(Html
                .fromHtml(activity.getString(contation, count, total)));

        ((TextView) v.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new OpenSourceConfigMigrateListener(activity));
        ((Button) v.findViewById(R.id.dialog_force_migrate)).setOnClickListener(new DismissAndRunMigrateListener(dialog, shouldDoAction));
        ((Button) v.findViewById(R.id.dialog_force_later)).setOnClickListener(new DismissAndRunClickListener(dialog, continueAction));

        TextView thumb3Text = (TextView) v.findViewById(R.id.dialog_force_thumb3_text);

        // The third thumbnail's caption appears only beyond three items: total 5 passes 5 - 2 = 3
        // into the caption text, and a total of 3 or less hides it.
        if (total > 3) {
            thumb3Text.setText(activity.getString(R.string.force_used_migrate_last_more, total - 2));
        } else {
            thumb3Text.setVisibility(View.GONE);
        }

        ((Thumbnail) v.findViewById(R.id.dialog_force_thumb1)).setImageUrl(images[0]);

        Thumbnail thumb2 = ((Thumbnail) v.findViewById(R.id.dialog_force_thumb2));

        // Slots without an image call setOnSuccess instead of loading a URL; e.g. total 2 loads
        // images[0] and images[1], while the third slot gets setOnSuccess.
        if (total >= 2) {
            thumb2.setImageUrl(images[1]);
        } else {
            thumb2.setOnSuccess();
        }

        Thumbnail thumb3 = ((Thumbnail) v.findViewById(R.id.dialog_force_thumb3));

        if (total >= 3) {
            thumb3.setImageUrl(images[2]);
        } else {
            thumb3.setOnSuccess();
        }
    }
}
