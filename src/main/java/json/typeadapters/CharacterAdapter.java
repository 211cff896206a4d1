/*
 * Converts a one-character JSON string to a Character and back, passing a JSON null through as
 * null.
 */
package json.typeadapters;

import com.google.android.gms.internal.ads.dh;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;

public class CharacterAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        // Only strings of exactly one char are accepted, so for example "" or "ab" reach the
        // error, which names the reader's current path.
        if (value.length() == 1) {
            return Character.valueOf(value.charAt(0));
        }
        StringBuilder message = dh.v("Expecting character, got: ", value, "; at ");
        message.append(jsonReader.getPath(true));
        throw new JsonSyntaxException(message.toString());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Character ch = (Character) obj;
        String str = null;
        // A null Character is passed on as a null String rather than converted.
        if (ch != null) {
            str = String.valueOf(ch);
        }
        jsonWriter.writeString(str);
    }
}
