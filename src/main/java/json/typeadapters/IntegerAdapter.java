/*
 * Reads a JSON number as an Integer and writes any Number through its int value, keeping JSON null
 * as null.
 */
package json.typeadapters;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class IntegerAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // A NumberFormatException from nextInt is rethrown as a JsonSyntaxException.
        try {
            return Integer.valueOf(jsonReader.nextInt());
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
            // intValue truncates, so a Long 4294967297 is written as 1 and a Double 2.9 as 2.
            jsonWriter.writeLong(number.intValue());
        }
    }
}
