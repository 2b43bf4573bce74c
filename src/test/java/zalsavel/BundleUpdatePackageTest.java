package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start-up: the choice of the React Native bundle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleUpdatePackageTest {

    @Test
    public void anUpdateBundleCountsOnlyForItsAppVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BundleUpdatePackage("key", app, false);
        BundleUpdatePackage.setAppVersion("3.9.12");
        assertNull(BundleUpdatePackage.getBundleUrl());

        File dir = new File(app.getFilesDir(), "bundle-updates/3.9.12");
        dir.mkdirs();
        File bundle = new File(dir, "index.android.bundle");
        new FileOutputStream(bundle).close();
        assertEquals(bundle.getAbsolutePath(), BundleUpdatePackage.getBundleUrl());

        BundleUpdatePackage.setAppVersion("3.9.13");
        assertNull(BundleUpdatePackage.getBundleUrl());
    }
}
