/*
 * Reads a JSON number as a Double and writes any Number as a double, keeping JSON null as null in
 * both directions.
 */
package json.typeadapters;

import json.JsonAdapter;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class DoubleAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        return Double.valueOf(jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.writeNull();
        } else {
            // Any Number subtype is widened here, so an Integer 3 reaches writeDouble as 3.0.
            jsonWriter.writeDouble(number.doubleValue());
        }
    }
}
