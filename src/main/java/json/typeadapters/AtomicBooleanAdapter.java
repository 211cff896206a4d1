/*
 * Converts between a JSON boolean and an AtomicBoolean: reading creates a new holder, and writing
 * emits the holder's current value.
 */
package json.typeadapters;

import json.JsonAdapter;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        return new AtomicBoolean(jsonReader.nextBoolean());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.writeBoolean(((AtomicBoolean) obj).get());
    }
}
