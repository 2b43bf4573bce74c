/*
 * Holds an integer range and converts it to and from a single Gson string of the form "start-end".
 * The nested Json class handles both directions and takes effect only once it is registered with
 * Gson as the adapter for Line.
 */
package com.zalsavel.mangarock.android.lib.settings.json.appconfig.ad.inner;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class Line {
    public int rangeStart;
    public int rangeEnd;

    public Line() {
    }

    public Line(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public static class Json implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Expects two non-negative integers joined by a hyphen, e.g. "3-7" gives Line(3, 7). A
            // leading minus or a missing part throws NumberFormatException or
            // ArrayIndexOutOfBoundsException, and any parts after the second are ignored.
            String rangeString = json.getAsString();
            String[] rangeStart_end = rangeString.split("\\-");
            int start = Integer.parseInt(rangeStart_end[0]);
            int end = Integer.parseInt(rangeStart_end[1]);
            return new Line(start, end);
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            Line line = (Line) src;
            return context.serialize(String.format("%d-%d", line.rangeStart, line.rangeEnd));
        }

    }
}
