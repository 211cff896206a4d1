/*
 * Reads a JSON value as a String, passing null through and turning a boolean token into its text,
 * and writes the String as a JSON string.
 */
package json.typeadapters;

import json.JsonAdapter;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class StringAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null, token 8 a boolean
        int token = jsonReader.peek();
        if (token == 9) {
            jsonReader.nextNull();
            return null;
        } else if (token == 8) {
            // A boolean true becomes "true", so a String target still accepts boolean input.
            return Boolean.toString(jsonReader.nextBoolean());
        } else {
            return jsonReader.nextString();
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.writeString((String) obj);
    }
}
