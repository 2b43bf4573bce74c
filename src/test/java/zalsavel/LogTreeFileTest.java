package zalsavel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/**
 * A planted LogTree writes the trace sections' lines to logs/mr-log-latest.html under the external
 * files dir; verbose lines are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogTreeFileTest {

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void sectionLinesReachTheLogFileButVerboseDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Timber.plant(new LogTree(app));

        Tracer.tag("SyncFavorites").info("favourites uploaded");
        Timber.tag("SyncFavorites").v("verbose detail");

        File file = new File(LogTree.getLogDirectory(app), "mr-log-latest.html");
        String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("SyncFavorites: favourites uploaded"));
        assertFalse(html.contains("verbose detail"));
    }
}
