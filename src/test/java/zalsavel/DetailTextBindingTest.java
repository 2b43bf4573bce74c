package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The slot header binding shows the search query and follows later changes of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailTextBindingTest {

    @Test
    public void queryChangesReachTheTextView() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setTag("layout/item_download_slot_0");
        DetailTextBindingImpl binding = new DetailTextBindingImpl(null, text);
        SearchQueryHolder detail = new SearchQueryHolder();
        detail.query.set("one piece");

        binding.setDetail(detail);
        binding.executePendingBindings();
        assertEquals("one piece", text.getText().toString());

        detail.query.set("berserk");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("berserk", text.getText().toString());
    }
}
