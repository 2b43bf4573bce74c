/*
 * Guides the user through updating the app in three steps: allow installs from unknown sources,
 * download the APK, and install it. onResume inspects the system setting and whether a valid APK
 * file already exists, then marks each step indicator as active, done or inactive and fills it
 * with the matching layout. The download runs in DownloadTask2, which writes to a file whose name
 * depends on versionCode and pushes progress, failure or completion back into the same indicators.
 * The isApkDownloaded, DownloadTask2 and installApk methods all build the same file path, so they
 * must stay in step. Static handler methods take the activity as an argument and are reached
 * through the listener objects created here.
 */
package com.zalsavel.mangarock.android.screens.newversion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.views.step_indicator.VerticalStepIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.zip.ZipFile;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.HttpClients;
import zalsavel.IntStringEventBase;
import zalsavel.Logger;
import zalsavel.NetworkUtils;
import zalsavel.NewVersionDialogClickListener;
import zalsavel.NewVersionDialogClickListener2;
import zalsavel.NewVersionMenuItemListener;
import zalsavel.NewVersionPrimaryClickListener;
import zalsavel.NewVersionQuaternaryClickListener;
import zalsavel.NewVersionTertiaryClickListener;
import zalsavel.NewVersionViewClickListener;
import zalsavel.NewVersionAnchoredClickListener;
import zalsavel.NewVersionCloseClickListener;
import zalsavel.ThemeStyles;
import zalsavel.ThemeUtils;
import zalsavel.UserPrefs;
import zalsavel.WeakAsyncTask;
import zalsavel.Workspace;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewVersionActivity extends BaseActivity {

    private static final Logger log = Logger.createLogger().tag("InstallNewVersion").reset();

    /**
     * Packs the update details into extras that onCreate reads back under the same keys. The admin
     * preference and the caller's flag are combined with a non-short-circuit OR, so either one
     * being true forces the update.
     */
    public static Intent newIntent(Context context, int versionCode, String versionName, String url, String shortDesc, String description, boolean force) {
        // check if toggle force update is turn on.
        boolean forceUpdate = AppComponentHolder.instance.appInjector.getUserPrefs().getBoolean("admin-force-update") | force;
        Intent intent = new Intent(context, NewVersionActivity.class);
        intent.putExtra("code", versionCode);
        intent.putExtra("name", versionName);
        intent.putExtra("url", url);
        intent.putExtra("shortDesc", shortDesc);
        intent.putExtra("desc", description);
        intent.putExtra("force", forceUpdate);
        return intent;
    }

    @Bind(R.id.readMore)
    Button mButtonReadMore;

    @Bind(R.id.versionName)
    TextView mTxtVersion;

    @Bind(R.id.changeLogs)
    TextView mTxtChangeLog;

    @Bind(R.id.ignore)
    TextView mTxtIgnore;

    /**
     * The array order follows the binder, so index 0 is the unknown-sources step, 1 the download
     * step and 2 the install step; every step method below relies on this.
     */
    @Bind({R.id.step1, R.id.step2, R.id.step3})
    VerticalStepIndicator[] mStepIndicators;

    /**
     * Filled by the inject call in onCreate; showDownloadStep reads its wifi-only download flag.
     */
    @Inject
    public UserPrefs mAutoUpdateConfig;

    /**
     * Copied from the launching intent in onCreate; versionCode falls back to -1 when the extra is
     * absent, which then appears in the APK file name.
     */
    int versionCode;
    String url;
    String shortDesc;
    String description;

    /**
     * Point at the views of the current download layout while a download is shown, and are set to
     * null when another step replaces that layout so progress updates stop touching them.
     */
    private ProgressBar progressBar;
    private TextView percentText;
    boolean forceUpdate;
    String versionName;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up; injection
        // and binding follow so the fields are ready before the code below uses them.
        setTheme(ThemeStyles.getThemeRes(false));
        setContentView(R.layout.activity_install_new_version_app);
        AppComponentHolder.instance.appInjector.inject(this);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.actionbar_title_New_Update);

        Intent intent = getIntent();
        versionCode = intent.getIntExtra("code", -1);
        versionName = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        shortDesc = intent.getStringExtra("shortDesc");
        forceUpdate = intent.getBooleanExtra("force", false);
        description = intent.getStringExtra("desc");
        mStepIndicators[0].setBulletText("1");
        mStepIndicators[0].setText(getString(R.string.new_version_Enable_installation_from_unknown_sources));
        mStepIndicators[1].setBulletText("2");
        mStepIndicators[1].setText(getString(R.string.new_version_Download_apk_file));
        mStepIndicators[2].setBulletText("3");
        mStepIndicators[2].setText(getString(R.string.new_version_Install_the_app));
        // The last step hides its connector line because no step follows it.
        mStepIndicators[2].mLineView.setVisibility(View.GONE);
        // we hide BACK button when we are forced to install this app.
        if (forceUpdate) {
            mTxtIgnore.setVisibility(View.GONE);
            mTxtIgnore.setClickable(false);
            mTxtIgnore.setEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            mTxtIgnore.setVisibility(View.VISIBLE);
            mTxtIgnore.setClickable(true);
            mTxtIgnore.setEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TypedArray typedArray = obtainStyledAttributes(R.styleable.MRIcons);
            Drawable toolbarIcon = typedArray.getDrawable(9);
            typedArray.recycle();
            getSupportActionBar().setHomeAsUpIndicator(toolbarIcon);
        }

        // set version info
        mTxtVersion.setText(getString(R.string.app_name_mr) + " " + versionName);
        mTxtChangeLog.setText(shortDesc);

        // if change log is too long, we show Read more... button
        int width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2;
        TextPaint textPaint = mTxtChangeLog.getPaint();
        // The short description is laid out offscreen at that width with no extra line spacing,
        // and Read more is shown only when it needs more than four lines.
        StaticLayout layout = new StaticLayout(shortDesc, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineCount = layout.getLineCount();
        if (lineCount > 4) {
            mButtonReadMore.setVisibility(View.VISIBLE);
        } else {
            mButtonReadMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.readMore)
    public void onReadMoreClicked(View view) {
        // When the full description is missing or empty, the dialog falls back to the short
        // description so it is never blank.
        if (description == null || "".equals(description)) {
            description = shortDesc;
        }
        DialogHelper.createThemedBuilder(this)
                .setTitle(R.string.actionbar_title_New_Update)
                .setMessage(description)
                .setPositiveButton(R.string.common_Close, null)
                .show();
    }

    @OnClick(R.id.ignore)
    public void onIgnoreVersionClicked(View view) {
        finish();
    }

    /**
     * Counts the APK as present only if the file exists and can be opened as a zip archive, so a
     * partly written or damaged file is treated as not downloaded. The archive is closed in the
     * finally block on both outcomes.
     */
    private boolean isApkDownloaded() {
        File apkFile = new File(getExternalFilesDir(null), "mangarock-" + versionCode + ".apk");
        if (apkFile.exists()) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(apkFile);
                return true;
            } catch (IOException e) {
                return false;

            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the security settings screen moves the flow
        // forward: with the setting on and a valid file it jumps to install, with only the setting
        // it starts the download step, otherwise it asks the user to open settings.
        if (isInstallFromUnknownSources() && isApkDownloaded()) {
            showInstallStep();
        } else if (isInstallFromUnknownSources()) {
            showDownloadStep();
        } else {
            mStepIndicators[0].setState(VerticalStepIndicator.IndicatorState.ACTIVE);
            mStepIndicators[1].setState(VerticalStepIndicator.IndicatorState.INACTIVE);
            mStepIndicators[2].setState(VerticalStepIndicator.IndicatorState.INACTIVE);
            View view = View.inflate(this, R.layout.new_version_view_unknown_sources, null);
            view.findViewById(R.id.btn_open_settings).setOnClickListener(new NewVersionViewClickListener(this));
            view.findViewById(R.id.txt_reason).setOnClickListener(new NewVersionCloseClickListener(this));
            mStepIndicators[0].setFullView(view);
        }
    }

    private boolean isWifiConnected() {
        return NetworkUtils.isWifiConnected();
    }

    private void showDownloadStep() {
        boolean isWifiConnected = isWifiConnected();
        // The wifi-only preference matters only when wifi is not connected; otherwise the download
        // starts at once.
        boolean isWifiOnlyDownload = mAutoUpdateConfig.getBoolean("apk-download-with-wifi-only");
        mStepIndicators[0].setState(VerticalStepIndicator.IndicatorState.DONE);
        mStepIndicators[0].setFullView(null);
        mStepIndicators[1].setState(VerticalStepIndicator.IndicatorState.ACTIVE);
        mStepIndicators[1].setIconMoreVisible(false);
        mStepIndicators[2].setState(VerticalStepIndicator.IndicatorState.INACTIVE);
        // The install button is disabled if an install layout is still attached from an earlier
        // pass, so the user cannot install while a new download is running.
        View btn = mStepIndicators[2].findViewById(R.id.btn_install);
        if (btn != null) {
            btn.setEnabled(false);
        }

        View view = View.inflate(this, R.layout.new_version_view_download_apk, null);
        mStepIndicators[1].setFullView(view);
        // without wifi and with the wifi-only setting on, the download waits for the user's tap
        if (!isWifiConnected && isWifiOnlyDownload) {
            Button btnDownload = (Button) view.findViewById(R.id.btn_Download);
            btnDownload.setVisibility(View.VISIBLE);
            btnDownload.setOnClickListener(new NewVersionAnchoredClickListener(this, view));
        } else {
            runDownloadTask(view);
        }
    }

    /**
     * Captures the progress bar and percent text from the given download layout before the task
     * starts, because DownloadTask2 updates them through the activity's fields.
     */
    private void runDownloadTask(View view) {
        progressBar = (ProgressBar) view.findViewById(com.zalsavel.mangarock.android.R.id.progressBar);
        percentText = (TextView) view.findViewById(R.id.txt_percent);
        view.findViewById(R.id.btn_Download).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.txt_file_name).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.VISIBLE);
        // A new task is created on every call, since an AsyncTask-style task can be run only once.
        DownloadTask2 task = new DownloadTask2(this);
        task.execute(url);
    }

    private boolean isInstallFromUnknownSources() {
        return Workspace.getInstance().isInstallFromUnknownSources();
    }

    /**
     * Marks the first two steps done and makes install the active step. The download view is
     * replaced by a download-again layout whose more icon opens the re-download menu.
     */
    private void showInstallStep() {
        mStepIndicators[0].setState(VerticalStepIndicator.IndicatorState.DONE);
        mStepIndicators[0].setFullView(null);
        mStepIndicators[1].setState(VerticalStepIndicator.IndicatorState.DONE);
        View view = View.inflate(this, R.layout.new_version_view_download_again, null);
        mStepIndicators[1].setFullView(view);
        mStepIndicators[1].setIconMoreVisible(true);
        mStepIndicators[1].setClickMore(new NewVersionQuaternaryClickListener(this));
        mStepIndicators[2].setState(VerticalStepIndicator.IndicatorState.ACTIVE);
        // The download layout is gone from here on, so the progress references are cleared to keep
        // late progress updates from writing into detached views.
        progressBar = null;
        percentText = null;
        View installer = View.inflate(this, R.layout.new_version_view_install_app, null);
        installer.findViewById(R.id.btn_install).setOnClickListener(new NewVersionTertiaryClickListener(this));
        mStepIndicators[2].setFullView(installer);
    }

    /**
     * While a forced update is pending, back presses are swallowed so the screen cannot be
     * dismissed.
     */
    @Override
    public void onBackPressed() {
        // disable press BACK to finish this activity when is force update is true.
        if (forceUpdate) {
            return; // disable back button
        }
        super.onBackPressed();
    }

    /**
     * Opens the system security settings, where installation from unknown sources was switched on
     * before Android O.
     */
    public static void onOpenSettingsClicked(NewVersionActivity activity, View button) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    public static void showWhyDialog(NewVersionActivity activity, View button) {
        DialogHelper.createThemedBuilder(activity)
                .setTitle(R.string.new_version_Why_do_I_have_to_do_this)
                .setMessage(R.string.new_version_Why_do_I_have_to_do_this_dialog_message)
                .setNeutralButton(R.string.common_Learn_more, new NewVersionDialogClickListener(activity))
                .setPositiveButton(R.string.common_Ok, NewVersionDialogClickListener2.instance)
                .show();
    }

    public static void onDownloadClicked(NewVersionActivity activity, View button, View parent) {
        activity.runDownloadTask(parent);
    }

    public static void onRetryClicked(NewVersionActivity activity, View button) {
        activity.showDownloadStep();
    }

    /**
     * The menu's listener is set after show(); the click is handled only by
     * onReDownloadMenuItemClicked, which restarts the download step.
     */
    public static void showReDownloadMenu(NewVersionActivity activity, View button) {
        PopupMenu popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(activity), button);
        popupMenu.inflate(R.menu.menu_re_download_apk);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new NewVersionMenuItemListener(activity));
    }

    /**
     * Starts the system installer for the downloaded file. The path must match the one written by
     * DownloadTask2.
     */
    public static void installApk(NewVersionActivity activity, View button) {
        // display an intent to install this new app version
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriApk = null;
        // From Android N onward, file URIs cannot be handed to other apps, so the file is shared
        // through a FileProvider content URI and the installer is granted read permission on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uriApk = FileProvider.getUriForFile(
                    activity, "com.zalsavel.mangarock.android.lotus.provider",
                    new File(activity.getExternalFilesDir(null), "mangarock-" + activity.versionCode + ".apk"));
        } else {
            uriApk = Uri.fromFile(new File(activity.getExternalFilesDir(null), "mangarock-" + activity.versionCode + ".apk"));
        }
        intent.setDataAndType(uriApk, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Only the re-download item acts. Returning false reports the click as not consumed.
     */
    public static boolean onReDownloadMenuItemClicked(NewVersionActivity activity, MenuItem item) {
        if (item.getItemId() == R.id.action_re_download) {
            activity.showDownloadStep();
        }
        return false;
    }

    public static void onLearnMoreClicked(NewVersionActivity activity, DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.new_version_Learn_more_link))));
    }

    public static void onDialogOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Downloads the APK off the main thread and reports back to the activity through the UI
     * callbacks. Each callback checks isDetached first so that a finished or destroyed activity is
     * not touched.
     */
    static final class DownloadTask2 extends WeakAsyncTask<NewVersionActivity, String, Long, Boolean> {

        /**
         * Holds the last whole percent published. It is written in the background loop and read by
         * onProgressUpdate to decide what to show.
         */
        int lastPercent = 0;

        /**
         * Kept so onCancelled can remove a partial file.
         */
        File apkFile;

        public DownloadTask2(NewVersionActivity context) {
            super(context);
        }

        @Override
        protected final void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            if (isDetached(getContext())) {
                return;
            }
            NewVersionActivity activity = getContext();
            // display your progress here
            int progress = lastPercent;
            // A percent outside 0 to 100 switches the bar to indeterminate and blanks the text.
            // This happens, for example, when the server sends no content length, so contentLength
            // is -1 and the computed ratio turns negative.
            if (activity.progressBar != null) {
                if (progress >= 0 && progress <= 100) {
                    activity.progressBar.setIndeterminate(false);
                    activity.progressBar.setProgress(progress);
                } else {
                    activity.progressBar.setIndeterminate(true);
                }
            }
            if (activity.percentText != null) {
                if (progress >= 0 && progress <= 100) {
                    activity.percentText.setText(activity.getString(R.string.download_percent, progress));
                } else {
                    activity.percentText.setText("");
                }
            }
        }

        @Override
        public final Boolean runInBackground(String... params) throws Exception {
            Response response = null;
            InputStream is = null;
            OutputStream os = null;
            ZipFile zipFile = null;
            try {
                Request request = new Request.Builder().url(params[0]).get().build();
                Call call = HttpClients.getClient().newCall(request);
                // Any older file with the same name is deleted before the request, so an
                // interrupted download never leaves stale bytes mixed with new ones.
                apkFile = new File(getContext().getExternalFilesDir(null), "mangarock-" + getContext().versionCode + ".apk");
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                response = call.execute();
                os = new FileOutputStream(apkFile);
                // A non-200 status closes the response and throws with the code and message, so
                // the error text shown to the user can come from the server's reply.
                if (response.code() != 200) {
                    response.close();
                    throw new IntStringEventBase(response.code(), response.message());
                }

                is = response.body().byteStream();
                byte data[] = new byte[8192];

                Long total = 0L;
                long fileSize = response.body().contentLength();
                int count;
                publishProgress(total, fileSize);
                while ((count = is.read(data)) != -1) {
                    total += count;
                    // The progress is rounded to a whole percent, and progress is published only
                    // when that value changes. This keeps UI updates to about one per percent. For
                    // example, 4,096 of 8,192 bytes gives round(409600 / 8192) = 50.
                    int progress = Math.round((total * 100f) / fileSize);
                    if (progress != lastPercent) {
                        publishProgress(total, fileSize);
                        lastPercent = progress;
                    }
                    os.write(data, 0, count);
                    // Cancellation is checked after each chunk is written; the stream is closed
                    // and the partial file deleted before throwing.
                    if (isCancelled()) {
                        os.close();
                        apkFile.delete();

                        throw new CancellationException("Cancelled");
                    }
                }
                boolean success = false;
                try {
                    zipFile = new ZipFile(apkFile);
                    // The download counts as complete only if the file opens as a zip archive and
                    // the byte total equals the declared length. A failed open is rethrown as a
                    // "Corrupted .apk file" IOException.
                    if (total == fileSize) {
                        success = true;
                    } else {
                        success = false;
                    }
                } catch (IOException e) {
                    throw new IOException("Corrupted .apk file");
                }
                return success;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            }
        }

        @Override
        public final void onResult(Boolean result) {
            super.onResult(result);
            if (isDetached(getContext())) {
                return;
            }
            // On completion the screen switches to the install step, which also clears the
            // progress view references.
            getContext().showInstallStep();
        }

        @Override
        public final void onError(Throwable error) {
            super.onError(error);
            if (isDetached(getContext())) {
                return;
            }
            String message;
            // Being offline takes priority, so a dropped connection shows the connection error
            // instead of a low-level exception message; otherwise the exception's own message is
            // used, with the unknown-error string when there is no exception.
            if (!NetworkUtils.isOnline()) {
                message = getContext().getString(R.string.error_Connection_error);
            } else if (error != null) {
                message = error.getMessage();
            } else {
                message = getContext().getString(R.string.error_Unknown_error);
            }

            NewVersionActivity activity = getContext();
            activity.mStepIndicators[0].setState(VerticalStepIndicator.IndicatorState.DONE);
            activity.mStepIndicators[0].setFullView(null);
            activity.mStepIndicators[1].setState(VerticalStepIndicator.IndicatorState.FAILED);
            activity.mStepIndicators[2].setState(VerticalStepIndicator.IndicatorState.INACTIVE);
            // The failed layout replaces the download view, so the progress references are
            // cleared, and its retry button leads back into showDownloadStep.
            activity.progressBar = null;
            activity.percentText = null;
            View view = View.inflate(activity, R.layout.new_version_view_download_failed, null);
            TextView field = (TextView) view.findViewById(R.id.txt_error);
            field.setText(message);
            view.findViewById(R.id.btn_retry).setOnClickListener(new NewVersionPrimaryClickListener(activity));
            activity.mStepIndicators[1].setFullView(view);
        }

        @Override
        protected final void onCancelled() {
            // The partial file is removed before the detached check, so it is cleaned up even when
            // the activity is already gone; the UI then shows the same failed layout as onError,
            // with a cancelled message.
            if (apkFile != null && apkFile.exists()) {
                apkFile.delete();
            }
            super.onCancelled();
            if (isDetached(getContext())) {
                return;
            }

            String message = getContext().getString(R.string.notification_download_canceled);
            NewVersionActivity activity = getContext();
            activity.mStepIndicators[0].setState(VerticalStepIndicator.IndicatorState.DONE);
            activity.mStepIndicators[0].setFullView(null);
            activity.mStepIndicators[1].setState(VerticalStepIndicator.IndicatorState.FAILED);
            activity.mStepIndicators[2].setState(VerticalStepIndicator.IndicatorState.INACTIVE);
            activity.progressBar = null;
            activity.percentText = null;
            View view = View.inflate(activity, R.layout.new_version_view_download_failed, null);
            TextView field = (TextView) view.findViewById(R.id.txt_error);
            field.setText(message);
            view.findViewById(R.id.btn_retry).setOnClickListener(new NewVersionPrimaryClickListener(activity));
            activity.mStepIndicators[1].setFullView(view);
        }
    }
}
