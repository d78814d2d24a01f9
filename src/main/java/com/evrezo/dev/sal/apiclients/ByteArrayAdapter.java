/*
 * Serializes a byte array as one Base64 string with no line breaks, and decodes such a string
 * back; a null array and a JSON null map to each other.
 */
package com.evrezo.dev.sal.apiclients;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that carries byte arrays (uploaded files) as one Base64 string.
 */
public class ByteArrayAdapter extends TypeAdapter<byte[]> {

    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null)
            out.nullValue();
        else
            out.value(Base64.encodeToString(value, Base64.NO_WRAP));
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        // The null token must be consumed with nextNull, or the reader stays positioned on it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Base64.decode(in.nextString(), Base64.NO_WRAP);
    }
}
