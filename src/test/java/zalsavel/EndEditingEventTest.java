package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The end-of-editing event goes to its own view, names that view as target and carries the text. */
public class EndEditingEventTest {

    @Test
    public void dispatchSendsTextToItsOwnView() {
        List<Object[]> sent = new ArrayList<>();
        EndEditingEvent event = new EndEditingEvent(7, "naruto");

        event.dispatch((targetTag, eventName, payload) -> sent.add(new Object[] {targetTag, eventName, payload}));

        assertEquals(1, sent.size());
        assertEquals(7, sent.get(0)[0]);
        assertEquals(event.getEventName(), sent.get(0)[1]);
        WritableMap payload = (WritableMap) sent.get(0)[2];
        assertEquals(7, payload.getInt("target"));
        assertEquals("naruto", payload.getString("text"));
        assertFalse(event.canCoalesce());
    }
}
