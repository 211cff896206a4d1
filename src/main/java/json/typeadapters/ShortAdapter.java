/*
 * Reads a JSON number as a Short after a range check and writes any Number through its short
 * value; a JSON null stays null.
 */
package json.typeadapters;

import json.JsonAdapter;
import json.JsonSyntaxException;
import jsonstream.JsonReader;
import jsonstream.JsonWriter;
import app.myradio.background.MessageBuilder;

import java.io.IOException;

public class ShortAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        int s;
        try {
            s = jsonReader.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // values in the unsigned short range are accepted as well
        if (s > 65535 || s < -32768) {
            throw new JsonSyntaxException(MessageBuilder.start("Lossy conversion from ", s, " to short; at path ").append(jsonReader.getPath(true)).toString());
        }
        // The cast wraps values above 32767, so 40000 is returned as -25536, while 70000 was
        // already rejected above.
        return Short.valueOf((short) s);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.writeNull();
        } else {
            // shortValue keeps only the low 16 bits, so an Integer 40000 is written as -25536.
            jsonWriter.writeLong(number.shortValue());
        }
    }
}
