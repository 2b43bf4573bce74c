/*
 * Backs the JavaScript module NativeReportIssueSupport, which lets the user attach a file from the
 * device and send an issue report. Picking a file asks for storage read permission, opens a
 * chooser under request code 18, and hands back the file's name and url when the reported size is
 * within the limit. Submitting opens a progress dialog. When a file path is given, it chains a
 * callable and a function built from the activity, the path and the form fields. With no path, it
 * passes the fields straight to accountRepository.registerAccount. Each result and error handler
 * dismisses the progress dialog, then resolves the promise or opens an error dialog whose retry
 * re-enters submitIssue with the same arguments and promise.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import zalsavel.ActivityResultListener;
import zalsavel.PermissionResultCallback;
import zalsavel.ReportIssueBooleanConsumer;
import zalsavel.ReportIssueBooleanConsumerAlt;
import zalsavel.ReportIssueCallable;
import zalsavel.ReportIssueConsumer;
import zalsavel.ReportIssueDialogListener;
import zalsavel.ReportIssueFunction;
import zalsavel.ReportIssueThrowableConsumer;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.DialogHelper;
import zalsavel.FileUtils;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.UriUtils;

/**
 * The static handlers take the bridge as their first argument, so code outside the instance can
 * reach its dialogs and the promise through them.
 */
public class NativeReportIssueSupportBridge extends BaseBridge {
    public NativeReportIssueSupportBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        // React Native looks the module up by this string, so renaming it breaks the JavaScript
        // callers.
        return "NativeReportIssueSupport";
    }
    @ReactMethod
    public void pickFileFromDevice(final String key, final Promise promise) {
        // With no activity the call returns without asking for permission, and the promise is
        // neither resolved nor rejected.
        BaseActivity baseActivity = getActivity();
        if(baseActivity!=null){
            // Only READ_EXTERNAL_STORAGE is requested. The callback is given the bridge, activity
            // and promise, so whatever handles the permission result still has the picker's
            // inputs.
            baseActivity.requestPermissions(new PermissionResultCallback(this, baseActivity, promise)
                    ,android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    //region Pick File from device
    @SuppressWarnings({"unused", "UnusedParameters"})
    public static void launchFilePicker(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final Promise promise
            , final String[] grantedPermissions, final String[] deniedPermissions, final boolean permissionCheckResult) {
        // The picker opens only when the permission check passed. Otherwise the promise is
        // rejected.
        if(permissionCheckResult) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Samsung's file manager is offered first when it is installed
            Intent myFilesIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            myFilesIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // When the PICK_DATA intent resolves, it becomes the chooser's main target and the
            // document intent is added as an extra initial entry, so both pickers are listed.
            // Otherwise the chooser wraps only the document intent.
            if (activity.getPackageManager().resolveActivity(myFilesIntent, 0) != null) {
                Intent chooserIntent = Intent.createChooser(myFilesIntent, activity.getString(R.string.report_issue_attach_a_file));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                intent = chooserIntent;
            } else {
                intent = Intent.createChooser(intent
                        , activity.getString(R.string.report_issue_attach_a_file));
            }
            // Request code 18 must match the check in onFilePicked. With any other value, every
            // pick would fall through there without settling the promise.
            activity.startActivityWithCallback(intent, 18
            , new ActivityResultListener(bridge, activity, promise));
        } else {
            promise.reject("E_PERMISSION_DENIED", "Storage permission denied");
        }
    }

    /**
     * Assumes that data and its Uri are present when the result is OK. The casts also need
     * fileInfo to hold a String at index 0, an Integer at index 1 and a String at index 2.
     */
    public static boolean onFilePicked(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final Promise promise
            , final int requestCode, final int resultCode, final Intent data) {
        // A different request code falls through without touching the promise. A cancelled pick
        // rejects it. The method still returns true.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            // fileInfo holds the name, the size and the url of the picked file
            Object[] fileInfo = UriUtils.getFileInfo(activity
                    , data.getData());
            // The size limit of 20 is compared in whatever unit queryFileInfo reports. Above it,
            // the limit dialog is shown and the promise is rejected.
            if ((int) fileInfo[1] > 20
                    ) {
                // Example: a reported size of 21 takes this branch, while exactly 20 goes to the
                // resolve branch. The OK button has no listener, so it only closes the dialog.
                AlertDialog.Builder dialog = DialogHelper.createThemedBuilder(activity);
                dialog.setTitle(dialog.getContext().getText(R.string.report_issue_file_size_limit_title));
                dialog.setMessage(dialog.getContext().getText(R.string.report_issue_file_size_limit_message));
                dialog.setPositiveButton(dialog.getContext().getText(R.string.common_Ok), null);
                dialog.show();
                promise.reject("E_FILE_TOO_LARGE", "Picked file exceeds the size limit");
            } else {
                // The size read above is not passed to JavaScript; only the name and url go into
                // the resolved map.
                promise.resolve(bridge.getFileInfo((String) fileInfo[0],(String) fileInfo[2]));
            }
        } else if (requestCode == 18) {
            promise.reject("E_PICKER_CANCELLED", "File pick was cancelled");
        }
        return true;
    }
    /**
     * Builds the object the JavaScript promise receives, with the keys name and url.
     */
    private WritableMap getFileInfo(String name, String url) {
        WritableMap map = Arguments.createMap();
        map.putString("name", name);
        map.putString("url", url);
        return map;
    }
    //endregion
//region Report Issue
    @SuppressLint("CheckResult")
    @ReactMethod
    public void submitIssue(final String appVersion, final String subject
            , final String reporter, final String reportTitle, final String detail
            , final String filePath
            , final Promise promise) {
        // getCurrentActivity is cast to BaseActivity, so a current activity of another type throws
        // ClassCastException here.
        final BaseActivity activity = (BaseActivity) getCurrentActivity();
        if (activity != null) {
            // The progress dialog opens before either branch, and every result and error handler
            // below dismisses it before doing anything else.
            showProgressDialog(0, R.string.report_issue_summit_sending_report);
            // A null or empty path takes the branch without the callable. Any other string is
            // handed, with the activity, to ReportIssueCallable.
            if (filePath != null && filePath.length() != 0) {
                // The four-argument flatMap with false, Integer.MAX_VALUE and bufferSize matches
                // RxJava's default flatMap: errors are not delayed and the number of inner
                // observables is not limited.
                Observable flatMap = Observable.fromCallable(new ReportIssueCallable(activity, filePath))
                        .flatMap(new ReportIssueFunction(subject
                        , reporter, reportTitle, detail), false, Integer.MAX_VALUE, Observable.bufferSize());
                // Applying the transformer and wrapping its output is what compose does
                // internally, so the computation transformer runs here before bindToLifecycle.
                Observable subscribeOn = Observable.wrap(ObjectHelper.requireNonNull
                                (RxTransformers.getComputationTransformer(), "composer is null")
                                .apply(flatMap));
                // The empty complete action and subscribe consumer leave only the value and error
                // consumers active. The returned Disposable is not kept, which matches the
                // CheckResult suppression.
                subscribeOn.compose(bindToLifecycle()).subscribe(new ReportIssueBooleanConsumer(this, activity, promise
                    ,appVersion,subject,reporter,reportTitle,detail,filePath)
                    ,new ReportIssueConsumer(this, activity
                            ,appVersion,subject,reporter,reportTitle,detail,filePath,promise)
                    , Functions.EMPTY_ACTION
                    , Functions.emptyConsumer());
            } else {
                // Here filePath, null or empty, is passed on as the last registerAccount argument,
                // in the slot that createReportRequest fills with a file url.
                submitRepository(activity, appVersion, subject, reporter
                        , reportTitle, detail, filePath,promise);
            }
        } else {
            // Rejected without any dialog, since the progress dialog opens only after the activity
            // check.
            promise.reject("E_NO_ACTIVITY", "No activity attached");
        }
    }
    /**
     * Reads the whole file into memory and puts it to S3 with the file name as the key. Example: a
     * file named log.txt is stored under key log.txt, and the returned url ends in /issue/log.txt.
     * Two uploads with the same name use the same key, so S3 keeps the later one. Read and upload
     * failures propagate as the thrown exception.
     */
    public static String uploadIssueFile(BaseActivity activity, String filePath) throws Exception{
        Pair<String, byte[]> pair = UriUtils.readUriBytes(activity, filePath);
        ByteArrayInputStream in = new ByteArrayInputStream(pair.second);
        String fileName = pair.first;

        // A new S3 client is built on each call from the AWSMobileClient singleton's credentials
        // provider.
        AmazonS3Client s3 = new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider());

        // The ObjectMetadata is empty, so no content type or length is set on the request.
        PutObjectRequest request = new PutObjectRequest("files.app.example/issue"
                , fileName, in, new ObjectMetadata());
        s3.putObject(request);

        FileUtils.closeQuietly((Closeable) in);

        // The url repeats the bucket string as host and path, followed by the key, so changing one
        // needs the other changed to match.
        return "https://files.app.example/issue/" + fileName;
    }
    /**
     * Returns registerAccount's observable unchanged, with no scheduler or lifecycle binding
     * applied.
     */
    public static Observable createReportRequest(final String subject, final String reporter, final String reportTitle, final String detail,final String fileUrl) throws Exception{
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.registerAccount(subject, reporter, reportTitle, detail, fileUrl);
    }
    @SuppressLint("CheckResult")
    public static void onSubmitIssueResult(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final Promise promise,final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            , final Boolean result) {
        bridge.dismissProgressDialog();
        // On true, a second dialog with the sent message replaces the progress dialog and the
        // promise resolves with null. On false, the retry dialog opens and the promise stays
        // pending until the user picks a button.
        if (result) {
            activity.showProgressDialog(null, activity.getString(R.string.report_issue_summit_report_sent)
                    , -1,  true);
            promise.resolve(null);
        } else {
            bridge.showDialogSubmitError(activity,appVersion,subject,reporter,reportTitle,detail,filePath, promise);
        }
    }
    @SuppressLint("CheckResult")
    public static void onSubmitIssueError(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            ,final Promise promise, final Throwable throwable) {
        // The throwable is not shown or passed on, so every error leads to the same retry dialog
        // as a false result.
        bridge.dismissProgressDialog();
        bridge.showDialogSubmitError(activity,appVersion,subject,reporter,reportTitle,detail,filePath,promise);
    }
    private void showDialogSubmitError(final BaseActivity activity, final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            ,final Promise promise) {
        AlertDialog.Builder dialog = DialogHelper.createThemedBuilder(activity);
        dialog.setTitle(dialog.getContext() .getText(R.string.report_issue_summit_report_error_title));
        dialog.setMessage(dialog.getContext() .getText(R.string.report_issue_summit_report_error_message));
        // Try again re-runs the whole submission with the same promise. Cancel closes the
        // dialog and rejects the promise.
        dialog.setPositiveButton(dialog.getContext().getText(R.string.error_Try_again), new ReportIssueDialogListener(this, appVersion,subject,reporter,reportTitle,detail,filePath ,promise));
        dialog.setNegativeButton(dialog.getContext().getText(R.string.common_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                promise.reject("E_SUBMIT_CANCELLED", "Issue submission was cancelled");
            }
        });
        dialog.show();
    }
    @SuppressLint("CheckResult")
    public static void retrySubmitIssue(NativeReportIssueSupportBridge bridge, final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            ,final Promise promise,final DialogInterface dialog, final int which) {
        // The error dialog is closed before submitIssue runs, so it is gone when the new progress
        // dialog appears. With a non-empty filePath the retry runs the callable chain again as
        // well.
        dialog.dismiss();
        bridge.submitIssue(appVersion, subject, reporter, reportTitle, detail,filePath, promise);
    }
    @SuppressLint("CheckResult")
    private void submitRepository(final BaseActivity activity, final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath,final Promise promise) {
        Observable<Boolean> observable =
                AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.registerAccount(subject
                        , reporter, reportTitle, detail,filePath);
        // Here lifecycle binding comes first and the computation transformer second, the opposite
        // order to the file branch of submitIssue.
        Observable compose = observable.compose(bindToLifecycle());

        compose.compose(RxTransformers.getComputationTransformer()).subscribe(
                        new ReportIssueBooleanConsumerAlt(this, activity,promise,appVersion,subject,reporter,reportTitle,detail,filePath)
                        , new ReportIssueThrowableConsumer(this, activity,appVersion,subject,reporter,reportTitle,detail,filePath,promise)
                        , Functions.EMPTY_ACTION
                        , Functions.emptyConsumer()
                );
    }
    @SuppressLint("CheckResult")
    public static void onSubmitRepositoryResult(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final Promise promise,final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            , final Boolean result) {
        bridge.dismissProgressDialog();
        // Same outcome handling as onSubmitIssueResult, used for submissions without a file path.
        if (result) {
            activity.showProgressDialog(null, activity.getString(R.string.report_issue_summit_report_sent)
                    , -1,  true);
            promise.resolve(null);
        } else {
            bridge.showDialogSubmitError(activity,appVersion,subject,reporter,reportTitle,detail,filePath, promise);
        }
    }
    @SuppressLint("CheckResult")
    public static void onSubmitRepositoryError(NativeReportIssueSupportBridge bridge, final BaseActivity activity, final String appVersion, final String subject, final String reporter, final String reportTitle, final String detail,final String filePath
            ,final Promise promise, final Throwable throwable) {
        // Same as onSubmitIssueError: the throwable is dropped and the retry dialog opens.
        bridge.dismissProgressDialog();
        bridge.showDialogSubmitError(activity,appVersion,subject,reporter,reportTitle,detail,filePath,promise);
    }
    //endregion
}
