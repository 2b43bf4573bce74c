package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.MangaRockService;
import zalsavel.Workspace;

/** Job 28: data for the web client; export asks a user without an account to sign in, and a signed-up one exports a favourite. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void exportWithoutAnAccountLeadsToSignIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        ImportExportDataForWebActivity screen = Robolectric.buildActivity(ImportExportDataForWebActivity.class,
                new Intent(app, ImportExportDataForWebActivity.class)).setup().get();
        idle();
        assertEquals(app.getString(R.string.actionbar_import_export_data_for_web_title), screen.getTitle().toString());

        screen.findViewById(R.id.exportAction).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.export_need_account_msg), message.getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MRCloudReactNativeActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9, signIn.requestCode);
    }

    @Test
    public void favouriteMadeOnTheSeriesScreenIsExported() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
            favourSignedUp(app, "export.reader@example.org", "mrs-serie-101");

            ImportExportDataForWebActivity screen = Robolectric.buildActivity(ImportExportDataForWebActivity.class,
                    new Intent(app, ImportExportDataForWebActivity.class)).setup().get();
            idle();
            screen.findViewById(R.id.exportAction).performClick();
            long end = System.currentTimeMillis() + 30_000;
            while (UserAccount.getInstance().getMRUserDataModel().appExport == null) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(UserAccount.getInstance().getMRUserDataModel().appExport.file.length() > 0);
            // The compressed export is written inside the app's files folder, under the name it is uploaded as.
            String file = UserAccount.getInstance().getMRUserDataModel().appExport.file;
            assertTrue(file, new File(app.getFilesDir(), file.substring(file.lastIndexOf('/') + 1)).isFile());
        } finally {
            server.stop();
            MangaRockService.getInstance().serviceConfig.remove("service-query-url");
            CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** Source 71 chosen and its catalog stored (the source picker and the start-up worker), a sign-up, then the series favoured as its screen's JS does. */
    static void favourSignedUp(App app, String email, String oid) throws Exception {
        // What the source picker and the start-up worker do: source 71 chosen, its catalog stored.
        String country = Workspace.getInstance().config.getString("app-country");
        for (MangaSource source : AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                .mangaSourceRepository.getSourcesByLanguage(country).blockingFirst()) {
            if (source.getId() == 71) {
                CategoryFilterManager.getInstance().setSource(source);
            }
        }
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.isMangaSaved(71).blockingFirst();
        AccountJobsTest.signUp(app, email);
        // What the series screen's JS does: load the series, then favour it.
        NativeMangaDataManagerBridge library = AccountJobsTest.module(app, NativeMangaDataManagerBridge.class);
        JavaOnlyArray oids = new JavaOnlyArray();
        oids.pushString(oid);
        AccountJobsTest.Answer info = new AccountJobsTest.Answer();
        library.retrieveMultipleMangasInfo("", oids, 71, true, false, info);
        assertTrue(String.valueOf(info.await()), info.resolved);
        AccountJobsTest.Answer favourite = new AccountJobsTest.Answer();
        library.toggleFavorite("", oid, favourite);
        assertEquals(Boolean.TRUE, favourite.await());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
