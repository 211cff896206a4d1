/*
 * Reads a JSON integer into a new AtomicInteger and writes its current value back as a JSON
 * number.
 */
package json.typeadapters;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // A NumberFormatException from nextInt is rethrown as a JsonSyntaxException, so callers
        // see one error type for bad input.
        try {
            return new AtomicInteger(jsonReader.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.writeLong(((AtomicInteger) obj).get());
    }
}
