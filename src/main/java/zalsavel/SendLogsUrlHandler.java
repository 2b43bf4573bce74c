/*
 * Handles send-logs links by zipping the app's log directory and uploading the zip to S3 through
 * TransferUtility, under a key built from the user id, the log id and the Firebase instance id.
 * handle shows a sending dialog first, then wires three helpers into the upload listener: one
 * resets orientation and shows a done HUD, one shows a retry dialog and one reports progress. Once
 * the path matches, it returns true without waiting for the upload.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.File;
import java.io.Serializable;

public final class SendLogsUrlHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String link) {
        return UrlUtils2.isSameUrlPath(link, "rofmr://sendLogs");
    }

    @Override
    public final Intent createIntent(Context context, String link, Serializable params) {
        return null;
    }

    @Override
    public final boolean handle(final Context context, String link, String referrerLink, Serializable params) {
        if (!UrlUtils2.isSameUrlPath(link, "rofmr://sendLogs")) {
            return false;
        }
        // The loading dialog is posted only for BaseActivity contexts; the upload goes ahead for
        // any context.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.runOnUiThread(new SendingLogRunnable(activity));
        }

        // Upload key: <userId>_<log_id>_<instanceId>_3.9.12_definitive.zip
        String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        // A null or empty user id is written as the text null, e.g. an empty id with log_id 7
        // gives a key starting null_7_.
        boolean noUserId = userId == null || "".equals(userId);
        if (noUserId) {
            userId = "null";
        }
        userId = userId + "_";
        // If the log_id lookup yields null, string concatenation writes the text null into the
        // key.
        userId = userId + UrlUtils2.getQueryParam(link, "log_id") + "_";
        userId = userId + FirebaseInstanceId.getInstance().getId() + "_";
        final String uploadKey = userId + "3.9.12_definitive.zip";
        Runnable orientationRunnable = new OrientationResetRunnable(context);
        UploadProgressListener progressListener = new UploadProgressListener(context);
        // The retry runnable captures this handler and the original arguments, so a retry repeats
        // this exact call.
        Runnable retryRunnable = new SendLogsRetryRunnable(this, context, link, referrerLink, params);

        final String logFilePath = LogTree.getLogDirectory(context);
        // The zip is written next to the log directory, at its path plus .zip, and must exist
        // before the File below is uploaded.
        new FileUtils().zip(logFilePath, logFilePath + ".zip");
        final File fileToUpload = new File(logFilePath + ".zip");

        // Credentials and configuration both come from the AWSMobileClient singleton.
        AmazonS3Client s3Client = new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider());
        // TransferUtility runs the upload in the background; the listener gets the zip file and
        // the three helpers built above.
        TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .defaultBucket("logs.example/app/android")
                .s3Client(s3Client)
                .build()
                .upload(uploadKey, fileToUpload).setTransferListener(
                        new FileDeletingTransferListener(fileToUpload, orientationRunnable, retryRunnable, progressListener));
        return true;
    }
}
