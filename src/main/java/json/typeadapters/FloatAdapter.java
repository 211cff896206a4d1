/*
 * Reads a JSON number as a Float and writes any Number as a Float, keeping JSON null as null.
 */
package json.typeadapters;

import json.JsonAdapter;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // The reader yields a double that is narrowed here, so 0.1 becomes the nearest float
        // value.
        return Float.valueOf((float) jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.writeNull();
            return;
        }
        // Other Number types are converted first, for example a Double 1.5 becomes a Float 1.5
        // before writeNumber.
        if (!(number instanceof Float)) {
            number = Float.valueOf(number.floatValue());
        }
        jsonWriter.writeNumber(number);
    }
}
