package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The RN progress bar view holds exactly one bar, in thousandths, rebuilt on every style change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressBarViewTest {

    @Test
    public void eachStyleReplacesTheOnlyBar() {
        ProgressBarView view = new ProgressBarView(RuntimeEnvironment.getApplication());

        view.setStyle("Horizontal");
        ProgressBar first = view.progressBar;
        view.setStyle("Large");

        assertEquals(1, view.getChildCount());
        assertSame(view.progressBar, view.getChildAt(0));
        assertNotSame(first, view.progressBar);
        assertEquals(1000, view.progressBar.getMax());
    }
}
