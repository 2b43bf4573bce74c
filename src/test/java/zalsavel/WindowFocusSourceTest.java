package zalsavel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowFocusSourceTest {

    @Test
    public void onlyTrueReachesAnActivityWhoseWindowHasFocus() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        final List<Object> delivered = new ArrayList<>();
        WindowFocusSource.WindowFocusSubscriber subscriber = new WindowFocusSource.WindowFocusSubscriber(controller.get()) {
            @Override
            public void deliver(Object value) {
                delivered.add(value);
            }
        };
        WindowFocusSource source = WindowFocusSource.getInstance();
        source.observers.add(subscriber);
        try {
            controller.windowFocusChanged(false);
            source.emit(true);
            controller.windowFocusChanged(true);
            source.emit(false);
            source.emit(true);
            controller.get().finish();
            source.emit(true);
            assertEquals(Arrays.<Object>asList(Boolean.TRUE), delivered);
        } finally {
            source.unregister(subscriber);
        }
    }
}
