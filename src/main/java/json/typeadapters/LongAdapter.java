/*
 * Reads a JSON number as a Long and writes any Number through its long value, keeping JSON null as
 * null.
 */
package json.typeadapters;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class LongAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // A NumberFormatException from nextLong is rethrown as a JsonSyntaxException.
        try {
            return Long.valueOf(jsonReader.nextLong());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.writeNull();
        } else {
            // longValue drops any fraction, so a Double 2.9 is written as 2.
            jsonWriter.writeLong(number.longValue());
        }
    }
}
