package com.zalsavel.mangarock.android.service.base;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

import zalsavel.IsoDateUtils;

/**
 * Reads and writes a Date as the server's ISO 8601 string; a JSON null stays null.
 */
public class DateJSONAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(IsoDateUtils.IsoDateHelper.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return IsoDateUtils.HELPER.parse(in.nextString());
    }
}
